package elvera.simple_world_height.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import elvera.simple_world_height.Simple_world_height;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * JSON-based configuration backed by GSON. The file lives at
 * {@code config/simple_world_height.json}. By default every dimension
 * entry is present but disabled.
 */
public class HeightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Defaults are in place even if get() is called before load().
     */
    private static HeightConfig INSTANCE = createDefault();
    public boolean lockToWorldValues = true;
    public Map<String, DimensionHeightSettings> dimensions = new LinkedHashMap<>();

    /**
     * Ids of the dimensions that always get an entry in the config.
     */
    public static final String OVERWORLD = "minecraft:overworld";
    public static final String OVERWORLD_CAVES = "minecraft:overworld_caves";
    public static final String THE_NETHER = "minecraft:the_nether";
    public static final String THE_END = "minecraft:the_end";

    /** Fresh config with default entries for the known dimensions. */
    private static HeightConfig createDefault() {
        HeightConfig c = new HeightConfig();
        c.dimensions.put(OVERWORLD, new DimensionHeightSettings(false, 1024));
        c.dimensions.put(OVERWORLD_CAVES, new DimensionHeightSettings(false, 1024));
        c.dimensions.put(THE_NETHER, new DimensionHeightSettings(false, 512));
        c.dimensions.put(THE_END, new DimensionHeightSettings(false, 512));
        return c;
    }

    /** Current in-memory configuration. */
    public static HeightConfig get() {
        return INSTANCE;
    }

    /** Path of the JSON file: {@code config/simple_world_height.json}. */
    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("simple_world_height.json");
    }

    /** Load the JSON config (defaults if missing or unreadable) and write it back. */
    public static void load() {
        Path file = path();
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                HeightConfig loaded = GSON.fromJson(r, HeightConfig.class);
                // An empty file makes Gson return null; the current instance is then kept.
                if (loaded != null) {
                    INSTANCE = loaded;
                }
            } catch (Exception e) {
                // Any read or parse error falls back to a fresh default config, which the save
                // below then writes over the file.
                Simple_world_height.LOGGER.error("Config konnte nicht gelesen werden, nutze Standardwerte.", e);
                INSTANCE = createDefault();
            }
        }
        // Runs on loaded and default configs alike, so the known dimensions are always present and
        // the heights are valid.
        INSTANCE.sanitize();
        save(); // makes sure missing fields and defaults are persisted
    }

    /** Write the current configuration to disk (pretty printed so it's readable). */
    public static void save() {
        Path file = path();
        try {
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file)) {
                GSON.toJson(INSTANCE, w);
            }
        } catch (IOException e) {
            Simple_world_height.LOGGER.error("Config konnte nicht geschrieben werden.", e);
        }
    }

    /** Verify the data makes sense after loading. */
    private void sanitize() {
        if (dimensions == null) dimensions = new LinkedHashMap<>();
        dimensions.putIfAbsent(OVERWORLD, new DimensionHeightSettings(false, 1024));
        dimensions.putIfAbsent(OVERWORLD_CAVES, new DimensionHeightSettings(false, 1024));
        dimensions.putIfAbsent(THE_NETHER, new DimensionHeightSettings(false, 512));
        dimensions.putIfAbsent(THE_END, new DimensionHeightSettings(false, 512));
        for (DimensionHeightSettings s : dimensions.values()) {
            // Heights below 16 are raised to 16, and negative logical heights become 0.
            if (s.height < 16) s.height = 16;
            if (s.logicalHeight < 0) s.logicalHeight = 0;
        }
    }

    /** Look up (or create) the settings object for a given dimension. */
    public DimensionHeightSettings forDimension(String dimensionId) {
        // An unknown id gets a disabled entry, which is kept in the map and saved on the next
        // save.
        return dimensions.computeIfAbsent(dimensionId, k -> new DimensionHeightSettings());
    }
}
