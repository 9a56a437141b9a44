// Stand-in for Minecraft's client play connection.
package net.minecraft;

public class class_634 {
	/**
	 * Always vanilla registries here, not the ones the server sends.
	 */
	private final class_5455 registries = class_5455.vanilla();

	public class_5455 method_29091() {
		return registries;
	}
}
