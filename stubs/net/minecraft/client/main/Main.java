// Stand-in for Minecraft's client start: loads the mods, opens the create-world screen and takes
// console lines (click X Y, join, /command); with --datagen it runs the data generation instead.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_525;
import net.minecraft.class_7924;

public final class Main {
	private Main() {}

	public static void main(String[] args) throws Exception {
		List<String> list = List.of(args);
		// The game directory is the first argument not starting with --, else "run"; Minecraft's
		// client takes it from its --gameDir option instead.
		Path gameDir = Path.of(list.stream().filter(a -> !a.startsWith("--")).findFirst().orElse("run"));
		// Minecraft's client has no --datagen option; this stub adds one.
		if (list.contains("--datagen")) {
			datagen(gameDir, System.out);
		} else {
			run(gameDir, new BufferedReader(new InputStreamReader(System.in)), System.out);
		}
	}

	public static FabricDataGenerator datagen(Path gameDir, PrintStream out) throws Exception {
		FabricDataGenerator generator = new FabricDataGenerator();
		FabricLoader.load(gameDir).getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
				.forEach(e -> e.onInitializeDataGenerator(generator));
		out.println("Data generation done: " + generator.packs().size() + " pack(s) created");
		return generator;
	}

	public static class_310 run(Path gameDir, BufferedReader console, PrintStream out) throws Exception {
		FabricLoader loader = FabricLoader.load(gameDir);
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		class_310 client = new class_310(gameDir);
		// Minecraft's client opens on the title screen, not the create-world screen.
		client.method_1507(new class_525());
		print(client, out);
		for (String line; (line = console.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("click") && words.length == 3) {
				int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
				class_339 hit = client.screen() == null ? null
						: client.screen().widgets().stream().filter(w -> w.isMouseOver(x, y)).findFirst().orElse(null);
				if (hit != null) hit.onPress();
			} else if (line.trim().equals("join")) {
				client.join(null);
			} else if (line.startsWith("/") && client.method_1576() != null) {
				out.println("Result: " + client.method_1576().execute(line, out));
			} else if (!line.isBlank()) {
				out.println("Unknown input (click X Y, join, or /command in a created world): " + line);
			}
			print(client, out);
		}
		return client;
	}

	/** Prints the current screen as drawn, or the client's dimension types once in a world. */
	private static void print(class_310 client, PrintStream out) {
		if (client.screen() != null) {
			class_332 ctx = new class_332();
			client.screen().method_25394(ctx, 0, 0, 0);
			out.println("== Screen: " + client.screen().getTitle());
			ctx.lines.forEach(l -> out.println("  " + l));
		} else {
			out.println("== In world" + (client.method_1576() == null ? " (remote server)" : "") + "; client dimension types:");
			class_2378<class_2874> types = client.connection().method_29091().method_30530(class_7924.field_41241);
			types.method_29722().forEach(e -> out.println("  " + e.getKey().method_29177() + ": " + e.getValue()));
		}
	}
}
