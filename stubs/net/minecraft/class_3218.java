// Stand-in for Minecraft's server world; it keeps the bottom and height its type had when built.
package net.minecraft;

public class class_3218 {
	private final class_5321<class_3218> key;
	private final class_2874 type;
	private final int bottomY;
	private final int height;

	public class_3218(class_5321<class_3218> key, class_2874 type) {
		this.key = key;
		this.type = type;
		this.bottomY = type.comp_651();
		this.height = type.comp_652();
	}

	public class_2874 method_8597() {
		return type;
	}

	public class_5321<class_3218> method_27983() {
		return key;
	}

	public int method_31607() {
		return bottomY;
	}

	public int method_31605() {
		return height;
	}

	public int method_31600() {
		return bottomY + height;
	}
}
