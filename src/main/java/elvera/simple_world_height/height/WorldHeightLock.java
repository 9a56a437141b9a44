package elvera.simple_world_height.height;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import elvera.simple_world_height.Simple_world_height;
import elvera.simple_world_height.config.HeightConfig;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Erinnert sich, mit welcher Hoehe eine Welt erzeugt wurde.
 *
 * Die gespeicherte Datei erlaubt es, Aenderungen der Hoehe an einer bestehenden Welt
 * zu erkennen.
 */
public final class WorldHeightLock {

    /**
     * Pretty printing keeps the file readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * LinkedHashMap keeps the key order the server used when writing.
     */
    private static final Type TYPE = new TypeToken<LinkedHashMap<String, Integer>>() { }.getType();

    public static final String FILE_NAME = "simple_world_height.json";

    private WorldHeightLock() {}

    /** Liefert die Hoehen, mit denen die Welt erzeugt wurde. Fehlt die Datei: frische Welt. */
    public static Map<String, Integer> read(Path worldRoot) {
        Path file = worldRoot.resolve(FILE_NAME);
        // A missing file marks a fresh world, so no lock applies.
        if (!Files.exists(file)) {
            return new LinkedHashMap<>();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            Map<String, Integer> loaded = GSON.fromJson(reader, TYPE);
            // An empty file makes Gson return null; this is treated like a missing file.
            return loaded == null ? new LinkedHashMap<>() : loaded;
        } catch (Exception e) {
            // With the lock on, the start stops: taking the world for fresh would overwrite its heights.
            if (HeightConfig.get().lockToWorldValues) {
                throw new IllegalStateException("Hoehen-Datei der Welt konnte nicht gelesen werden: " + file, e);
            }
            Simple_world_height.LOGGER.error("Hoehen-Datei der Welt konnte nicht gelesen werden.", e);
            return new LinkedHashMap<>();
        }
    }

    public static void write(Path worldRoot, Map<String, Integer> values) {
        Path file = worldRoot.resolve(FILE_NAME);
        try {
            // Makes sure the world folder exists before the file is opened.
            Files.createDirectories(worldRoot);
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(values, TYPE, writer);
            }
        } catch (Exception e) {
            Simple_world_height.LOGGER.error("Hoehen-Datei der Welt konnte nicht geschrieben werden.", e);
        }
    }
}
