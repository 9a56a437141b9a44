/*
 * Adjusts each configured dimension type's height and logical height at startup by writing into
 * the loaded registry entries through a mixin accessor. On the server, applyServer reads the
 * world's stored heights from WorldHeightLock and picks a target per dimension from HeightConfig
 * that is never below the detected height. It rounds that target with sanitize, may keep the
 * stored value instead, writes it, then saves the lock file and the config. applyClient copies the
 * integrated server's adjusted types when one is given, so it must run after applyServer to see
 * its results; otherwise it uses the client's own config.
 */
package elvera.simple_world_height.height;

import elvera.simple_world_height.Simple_world_height;
import elvera.simple_world_height.config.DimensionHeightSettings;
import elvera.simple_world_height.config.HeightConfig;
import elvera.simple_world_height.mixin.DimensionTypeAccessor;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2874;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Setzt die Hoehe und logicalHeight der Dimensionstypen nach den Werten aus der Config.
 *
 * Auf dem Server werden die Werte gegen die gespeicherte Welt-Sperre geprueft und danach
 * in die Dimensionstypen geschrieben; der Client uebernimmt die Werte des integrierten
 * Servers oder, falls keiner da ist, die seiner eigenen Config.
 */
public final class HeightApplier {

    /** Hoechster zulaessiger oberer Weltrand. */
    private static final int MAX_TOP_Y = 2032;
    /**
     * Heights move in steps of this size and never go below one step.
     */
    private static final int SECTION   = 16;

    private HeightApplier() {}

    // Server (dediziert oder integriert): entscheidet ueber die Werte

    public static void applyServer(MinecraftServer server) {
        HeightConfig config = HeightConfig.get();

        class_5455 combined = server.method_30611();
        class_2378<class_2874> registry = combined.method_30530(class_7924.field_41241);

        Path worldRoot = server.method_27050(class_5218.field_24188);
        // An empty map comes from a missing or empty lock file, or from an unreadable one when
        // lockToWorldValues is off; each is treated as a fresh world, so no lock check runs below.
        Map<String, Integer> locked = WorldHeightLock.read(worldRoot);
        boolean freshWorld = locked.isEmpty();

        Map<String, Integer> toStore = new LinkedHashMap<>();
        boolean configTouched = false;

        for (Map.Entry<class_5321<class_2874>, class_2874> entry : registry.method_29722()) {
            String key = entry.getKey().method_29177().toString();
            class_2874 type = entry.getValue();

            DimensionHeightSettings settings = config.dimensions.get(key);
            if (settings == null) {
                continue; // Kein Config-Eintrag: nicht anfassen
            }

            int originalHeight  = type.comp_652();
            int originalLogical = type.comp_653();

            // Records the height found before any change, so the saved config shows the current
            // value even when enabled is false.
            settings.detectedBaseline = originalHeight;
            configTouched = true;

            int target = originalHeight;
            if (settings.enabled) {
                // Only raises the height: an original of 384 with a requested 256 stays 384 and
                // logs a warning, while a requested 512 gives 512.
                target = Math.max(originalHeight, settings.height);
                if (settings.height < originalHeight) {
                    Simple_world_height.LOGGER.warn("{}: gewuenschte Hoehe {} liegt unter dem erkannten Wert {}. Es bleibt bei {}.",
                            key, settings.height, originalHeight, originalHeight);
                }
            }
            target = sanitize(type.comp_651(), target);

            // Welt-Sperre: gespeicherte Hoehe der bestehenden Welt
            Integer lockedHeight = locked.get(key);
            // Runs only for an existing world that has a stored value for this key differing from
            // the new target; with lockToWorldValues the stored height wins, otherwise the new
            // target goes ahead with a warning.
            if (!freshWorld && lockedHeight != null && lockedHeight != target) {
                if (config.lockToWorldValues) {
                    Simple_world_height.LOGGER.warn("{}: Welt wurde mit Hoehe {} erzeugt, Config verlangt {}. "
                            + "Die Welt behaelt {}. Zum Erzwingen lockToWorldValues auf false setzen "
                            + "(kann bestehende Chunks beschaedigen).", key, lockedHeight, target, lockedHeight);
                    // The stored value also passes through sanitize, so it is rounded and capped
                    // like any other target.
                    target = sanitize(type.comp_651(), lockedHeight);
                } else {
                    Simple_world_height.LOGGER.warn("{}: Hoehe wird von {} auf {} geaendert, obwohl die Welt bereits existiert. "
                            + "Bestehende Chunks koennen beschaedigt werden.", key, lockedHeight, target);
                }
            }

            // A type whose height does not change is left untouched, including its logical height.
            if (target != originalHeight) {
                int logical = resolveLogicalHeight(settings, originalLogical, target);
                write(type, target, logical);
                Simple_world_height.LOGGER.info("{}: Hoehe {} -> {} (Y {} bis {}), logicalHeight {} -> {}",
                        key, originalHeight, target, type.comp_651(), type.comp_651() + target,
                        originalLogical, logical);
            } else {
                Simple_world_height.LOGGER.info("{}: unveraendert bei Hoehe {} (Y {} bis {})",
                        key, originalHeight, type.comp_651(), type.comp_651() + originalHeight);
            }

            // Both lastApplied and the lock map get the final target whether it changed or not.
            settings.lastApplied = target;
            toStore.put(key, target);
        }

        // Rewrites the lock file on every start with this run's heights; keys without a config
        // entry are not stored.
        WorldHeightLock.write(worldRoot, toStore);

        // Erkannte Werte in die Config zurueckschreiben
        if (configTouched) {
            // Saves detectedBaseline and lastApplied; skipped when no registry key matched a
            // config entry.
            HeightConfig.save();
        }
    }

    // Client: uebernimmt beim integrierten Server dessen Werte, sonst die der eigenen Config

    public static void applyClient(class_5455 clientRegistries, MinecraftServer integratedServer) {
        class_2378<class_2874> clientRegistry = clientRegistries.method_30530(class_7924.field_41241);
        // Null when there is no integrated server, which switches the loop below to the client's
        // config.
        class_2378<class_2874> serverRegistry = integratedServer == null
                ? null
                : integratedServer.method_30611().method_30530(class_7924.field_41241);

        HeightConfig config = HeightConfig.get();

        for (Map.Entry<class_5321<class_2874>, class_2874> entry : clientRegistry.method_29722()) {
            class_5321<class_2874> registryKey = entry.getKey();
            String key = registryKey.method_29177().toString();
            class_2874 type = entry.getValue();

            int originalHeight  = type.comp_652();
            int originalLogical = type.comp_653();

            int target;
            int targetLogical;

            if (serverRegistry != null) {
                // Integrierter Server: Werte direkt uebernehmen
                class_2874 serverType = serverRegistry.method_29107(registryKey);
                if (serverType == null) {
                    continue;
                }
                target = serverType.comp_652();
                targetLogical = serverType.comp_653();
            } else {
                // Kein integrierter Server: eigene Config lesen
                DimensionHeightSettings settings = config.dimensions.get(key);
                // Unlike the server path, disabled entries are skipped here too, and the lock file
                // is not consulted.
                if (settings == null || !settings.enabled) {
                    continue;
                }
                target = settings.height;
                targetLogical = resolveLogicalHeight(settings, originalLogical, target);
            }

            // Applies the same floor and rounding as the server: minY -64, original 384 and a
            // server height of 520 give 512.
            target = sanitize(type.comp_651(), Math.max(originalHeight, target));
            // Keeps the logical height between the client's original and the new height: 200 with
            // an original of 256 and a height of 512 gives 256.
            targetLogical = Math.min(Math.max(targetLogical, originalLogical), target);

            // Writes only when the height changes; a different logical height on its own is not
            // applied.
            if (target != originalHeight) {
                write(type, target, targetLogical);
                Simple_world_height.LOGGER.info("Client {}: Hoehe {} -> {}", key, originalHeight, target);
            }
        }
    }

    // Hilfen

    /** Schreibt Hoehe und logicalHeight ueber den Accessor in den Dimensionstyp. */
    private static void write(class_2874 type, int height, int logicalHeight) {
        // The cast through Object is needed because the mixin adds the interface to class_2874 at
        // runtime, which the compiler cannot see.
        DimensionTypeAccessor accessor = (DimensionTypeAccessor) (Object) type;
        accessor.simple_world_height$setHeight(height);
        accessor.simple_world_height$setLogicalHeight(logicalHeight);
    }

    private static int resolveLogicalHeight(DimensionHeightSettings settings, int originalLogical, int height) {
        // A config logicalHeight of zero or less follows the height: 0 with height 512 and
        // original 384 gives 512, while 200 gives 384.
        int wanted = settings.logicalHeight > 0 ? settings.logicalHeight : height;
        wanted = Math.max(wanted, originalLogical); // nie unter das Original
        return Math.min(wanted, height);            // nie ueber die Hoehe selbst
    }

    /**
     * Rounds down to a multiple of 16 and at least 16, then caps minY + result at 2032. Example:
     * minY -64, height 2200 gives 2192, capped to ((2032 + 64) / 16) * 16 = 2096, top at 2032.
     */
    private static int sanitize(int minY, int height) {
        int result = Math.max(SECTION, height);
        result = (result / SECTION) * SECTION; // exakt per 16 teilbar
        if (minY + result > MAX_TOP_Y) {
            result = ((MAX_TOP_Y - minY) / SECTION) * SECTION;
        }
        // If minY is at or above 2032, the cap yields zero or less, and this floor brings the
        // result back to 16.
        return Math.max(SECTION, result);
    }
}
