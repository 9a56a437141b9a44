// Stand-in for Minecraft's registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
	final Map<class_5321<T>, T> entries = new LinkedHashMap<>();

	public Set<Map.Entry<class_5321<T>, T>> method_29722() {
		return entries.entrySet();
	}

	public T method_29107(class_5321<T> key) {
		return entries.get(key);
	}
}
