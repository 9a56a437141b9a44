// Stand-in for Minecraft's text: a literal, or a key looked up in the loaded language files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
	/** English strings by key, filled by the loader from each mod's en_us.json. */
	public static final Map<String, String> TRANSLATIONS = new HashMap<>();
	private final String text;
	private final boolean translatable;
	private final Object[] args;

	private class_2561(String text, boolean translatable, Object... args) {
		this.text = text;
		this.translatable = translatable;
		this.args = args;
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal, false);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, true, args);
	}

	/** The console shows no colours, so the formatting is dropped. */
	public class_2561 method_27692(class_124 formatting) {
		return this;
	}

	public String getString() {
		if (!translatable) return text;
		String s = TRANSLATIONS.getOrDefault(text, text);
		// This uses String.format, while vanilla handles only %s, %n$s and %%.
		return args.length == 0 ? s : String.format(s, args);
	}
}
