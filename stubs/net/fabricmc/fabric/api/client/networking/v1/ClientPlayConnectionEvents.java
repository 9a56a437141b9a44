// Stand-in for Fabric API's client connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
	public static final Event<Init> INIT = new Event<>();

	private ClientPlayConnectionEvents() {}

	@FunctionalInterface
	public interface Init {
		void onPlayInit(class_634 handler, class_310 client);
	}
}
