package elvera.simple_world_height;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import elvera.simple_world_height.config.HeightConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in starts in a temporary game directory, each as a new game process would.
 */
abstract class StartTest {
	/**
	 * JUnit gives each test method its own directory.
	 */
	@TempDir
	Path gameDir;
	ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** The config lives in a static field; a new game process starts with the defaults. */
	private static void newProcess() throws Exception {
		Field instance = HeightConfig.class.getDeclaredField("INSTANCE");
		Method createDefault = HeightConfig.class.getDeclaredMethod("createDefault");
		instance.setAccessible(true);
		createDefault.setAccessible(true);
		// Both members are private and static, so they are reached with setAccessible and a null
		// receiver.
		instance.set(null, createDefault.invoke(null));
	}

	private BufferedReader console(String lines) {
		// Reset so that output() returns only the latest start's printing.
		output.reset();
		return new BufferedReader(new StringReader(lines));
	}

	MinecraftServer server(String console) throws Exception {
		newProcess();
		return net.minecraft.server.Main.run(gameDir, console(console), new PrintStream(output, true));
	}

	class_310 client(String console) throws Exception {
		newProcess();
		return net.minecraft.client.main.Main.run(gameDir, console(console), new PrintStream(output, true));
	}

	String output() {
		return output.toString();
	}

	void writeConfig(String json) throws Exception {
		Files.createDirectories(gameDir.resolve("config"));
		// This is the same folder FabricLoader.getConfigDir gives, gameDir/config.
		Files.writeString(gameDir.resolve("config/simple_world_height.json"), json);
	}

	JsonObject readJson(String file) throws Exception {
		return JsonParser.parseString(Files.readString(gameDir.resolve(file))).getAsJsonObject();
	}

	JsonObject entry(String id) throws Exception {
		return readJson("config/simple_world_height.json").getAsJsonObject("dimensions").getAsJsonObject(id);
	}

	/**
	 * Gives null when no dimension type is registered under minecraft:<path>.
	 */
	static class_2874 type(class_5455 registries, String path) {
		return registries.method_30530(class_7924.field_41241).method_29107(class_5321.of(path));
	}
}
