// Stand-in for Minecraft's registry manager, holding the dimension-type registry.
package net.minecraft;

import java.util.Map;

public class class_5455 {
	private final Map<class_5321<?>, class_2378<?>> registries;

	private class_5455(Map<class_5321<?>, class_2378<?>> registries) {
		this.registries = registries;
	}

	/** New registries with fresh copies of the four vanilla dimension types. */
	public static class_5455 vanilla() {
		class_2378<class_2874> types = new class_2378<>();
		types.entries.put(class_5321.of("overworld"), new class_2874(-64, 384, 384));
		types.entries.put(class_5321.of("overworld_caves"), new class_2874(-64, 384, 384));
		types.entries.put(class_5321.of("the_nether"), new class_2874(0, 256, 128));
		types.entries.put(class_5321.of("the_end"), new class_2874(0, 256, 256));
		return new class_5455(Map.of(class_7924.field_41241, types));
	}

	@SuppressWarnings("unchecked")
	public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
		return (class_2378<E>) registries.get(key);
	}
}
