package elvera.simple_world_height.client;

import elvera.simple_world_height.client.gui.HeightScreen;
import elvera.simple_world_height.height.HeightApplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_525;

/**
 * Client-side entrypoint.
 *
 * <p>Two responsibilities:</p>
 * <ul>
 *   <li>When a play connection is initialised, pass its registries and the
 *       integrated server (if any) to {@link HeightApplier#applyClient}.</li>
 *   <li>Add a button that opens {@link HeightScreen} to the world creation
 *       screen, using Fabric API's {@link Screens#getButtons} helper. The
 *       button is placed in the lower-left corner.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public class Simple_world_heightClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Apply the heights for this client session.
		ClientPlayConnectionEvents.INIT.register((handler, client) ->
				HeightApplier.applyClient(handler.method_29091(), client.method_1576()));

		// Add the height button once the screen has been initialised.
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
					// The button is added only to the world creation screen; every other screen is
					// left unchanged.
					if (!(screen instanceof class_525)) return;

					class_4185 button = class_4185.method_46430(
									class_2561.method_43471("simple_world_height.button.open"),
									b -> client.method_1507(new HeightScreen(screen)))
							.method_46434(10, scaledHeight - 32, 110, 20)
							.method_46431();
					// Added to the screen's button list after init, because this event fires once
					// the screen's own widgets are built.
					Screens.getButtons(screen).add(button);
				}
		);
	}
}
