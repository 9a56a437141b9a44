package elvera.simple_world_height;

import elvera.simple_world_height.command.WorldHeightCommand;
import elvera.simple_world_height.config.HeightConfig;
import elvera.simple_world_height.height.HeightApplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side entrypoint: loads the config, hands server startup to
 * {@link HeightApplier#applyServer} and registers the
 * {@code /worldheight} command used to inspect the resulting world heights.
 */
public class Simple_world_height implements ModInitializer {
	public static final String MOD_ID = "simple_world_height";
	public static final Logger LOGGER = LoggerFactory.getLogger("Simple World Height");

	@Override
	public void onInitialize() {
		// Load / create the JSON config before anything else happens.
		HeightConfig.load();

		// Apply the configured heights while the server is starting.
		ServerLifecycleEvents.SERVER_STARTING.register(HeightApplier::applyServer);

		// Debug / status command.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				WorldHeightCommand.register(dispatcher));
	}
}
