// Stand-in for Minecraft's registry key; keys are equal by id.
package net.minecraft;

/**
 * Keys are equal by id alone, while vanilla keys also compare the registry.
 */
public record class_5321<T>(class_2960 method_29177) {
	public static <T> class_5321<T> of(String path) {
		return new class_5321<>(new class_2960("minecraft", path));
	}
}
