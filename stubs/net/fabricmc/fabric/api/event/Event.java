// Stand-in for Fabric API's event: the host calls the registered listeners in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
	private static final List<Event<?>> ALL = new ArrayList<>();
	private final List<T> listeners = new ArrayList<>();

	public Event() {
		ALL.add(this);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public List<T> listeners() {
		return listeners;
	}

	/** Drops every listener, as a new game process starts with none. */
	public static void clearAll() {
		ALL.forEach(e -> e.listeners.clear());
	}
}
