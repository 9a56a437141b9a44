// Stand-in for Minecraft's registry keys.
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.of("dimension_type");

	private class_7924() {}
}
