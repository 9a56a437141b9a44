// Stand-in for Minecraft's command source: feedback is printed to the console.
package net.minecraft;

import java.io.PrintStream;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final MinecraftServer server;
	private final PrintStream out;

	public class_2168(MinecraftServer server, PrintStream out) {
		this.server = server;
		this.out = out;
	}

	/**
	 * Ignores broadcastToOps, which in Minecraft also informs operators.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		out.println(feedback.get().getString());
	}

	public MinecraftServer method_9211() {
		return server;
	}
}
