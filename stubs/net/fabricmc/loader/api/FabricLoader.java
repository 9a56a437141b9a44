// Stand-in for the Fabric Loader: reads fabric.mod.json from the class path, makes the
// entrypoints and loads each mod's English language file.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class FabricLoader {
	private static FabricLoader instance;
	private final Path gameDir;
	private final List<JsonObject> mods = new ArrayList<>();

	private FabricLoader(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		ClassLoader loader = FabricLoader.class.getClassLoader();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			JsonObject mod = read(url.openStream());
			mods.add(mod);
			InputStream lang = loader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) {
				read(lang).entrySet().forEach(e -> class_2561.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
			}
		}
	}

	private static JsonObject read(InputStream in) throws Exception {
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	/** Starts a new game process in the given game directory: no listeners, the mods loaded anew. */
	public static FabricLoader load(Path gameDir) throws Exception {
		Event.clearAll();
		instance = new FabricLoader(gameDir);
		return instance;
	}

	/**
	 * Null until load has run, unlike the real loader, whose instance always exists.
	 */
	public static FabricLoader getInstance() {
		return instance;
	}

	public Path getGameDir() {
		return gameDir;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) throws Exception {
		List<T> result = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints != null && entrypoints.has(key)) {
				for (JsonElement name : entrypoints.getAsJsonArray(key)) {
					// Only class names made by a no-argument constructor work here; the real
					// loader also accepts adapter objects and member references.
					result.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				}
			}
		}
		return result;
	}
}
