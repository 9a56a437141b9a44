// Stand-in for Minecraft's server: registers the commands, fires SERVER_STARTING, then builds
// the worlds, in the game's order.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7924;

public class MinecraftServer {
	private final Path worldDir;
	private final class_5455 registries = class_5455.vanilla();
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	private final List<class_3218> worlds = new ArrayList<>();

	public MinecraftServer(Path worldDir, class_2170.class_5364 environment) {
		this.worldDir = worldDir;
		CommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(dispatcher, new class_7157(), environment));
		ServerLifecycleEvents.SERVER_STARTING.listeners().forEach(l -> l.onServerStarting(this));
		class_2378<class_2874> types = registries.method_30530(class_7924.field_41241);
		// Only these three fixed worlds are built in this stub, unlike Minecraft, which creates
		// one world for each entry of its dimension registry, so dimensions added by datapacks
		// also get worlds there.
		for (String name : List.of("overworld", "the_nether", "the_end")) {
			worlds.add(new class_3218(class_5321.of(name), types.method_29107(class_5321.of(name))));
		}
	}

	public class_5455 method_30611() {
		return registries;
	}

	public Path method_27050(class_5218 savePath) {
		return worldDir.resolve(savePath.relativePath()).normalize();
	}

	public Iterable<class_3218> method_3738() {
		return worlds;
	}

	/** Runs a console line as a command, with or without a leading '/', and prints its feedback. */
	public int execute(String line, PrintStream out) {
		try {
			return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, new class_2168(this, out));
		} catch (IllegalArgumentException e) {
			out.println(e.getMessage());
			return 0;
		}
	}
}
