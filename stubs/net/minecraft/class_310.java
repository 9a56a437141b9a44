// Stand-in for Minecraft's client: the current screen, the integrated server and joining a world.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
	private final Path gameDir;
	private class_437 screen;
	private MinecraftServer server;
	private class_634 connection;

	public class_310(Path gameDir) {
		this.gameDir = gameDir;
	}

	/** Sets the screen at the scaled size 854x480, as the game does after init. */
	public void method_1507(class_437 screen) {
		this.screen = screen;
		// The old screen gets no removed() call here, unlike vanilla.
		if (screen != null) screen.init(this, 854, 480);
	}

	public MinecraftServer method_1576() {
		return server;
	}

	public class_437 screen() {
		return screen;
	}

	public class_634 connection() {
		return connection;
	}

	/** Starts an integrated server on a new folder under saves/ and joins it. */
	void createWorld() {
		Path saves = gameDir.resolve("saves");
		String name = "New World";
		for (int i = 2; Files.exists(saves.resolve(name)); i++) name = "New World (" + i + ")";
		join(new MinecraftServer(saves.resolve(name), class_2170.class_5364.INTEGRATED));
	}

	/** Joins the integrated server given, or a remote one when it is null. */
	public void join(MinecraftServer integratedServer) {
		server = integratedServer;
		connection = new class_634();
		ClientPlayConnectionEvents.INIT.listeners().forEach(l -> l.onPlayInit(connection, this));
		method_1507(null);
	}
}
