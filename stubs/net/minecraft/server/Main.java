// Stand-in for Minecraft's dedicated server start: loads the mods, starts the server on
// <game dir>/world and runs each console line as a command until end of input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;

public final class Main {
	private Main() {}

	public static void main(String[] args) throws Exception {
		run(Path.of(args.length > 0 ? args[0] : "run"), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public static MinecraftServer run(Path gameDir, BufferedReader console, PrintStream out) throws Exception {
		FabricLoader.load(gameDir).getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		// Fixed to world here; the game reads level-name from server.properties.
		MinecraftServer server = new MinecraftServer(gameDir.resolve("world"), class_2170.class_5364.DEDICATED);
		out.println("Done! Type a command, e.g. worldheight info");
		for (String line; (line = console.readLine()) != null; ) {
			if (!line.isBlank()) out.println("Result: " + server.execute(line.trim(), out));
		}
		return server;
	}
}
