package elvera.simple_world_height;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import elvera.simple_world_height.mixin.DimensionTypeAccessor;

import net.minecraft.class_2874;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ServerStartTest extends StartTest {
	private int height(MinecraftServer server, String path) {
		return type(server.method_30611(), path).comp_652();
	}

	@Test
	void configIsWrittenWithDisabledDefaults() throws Exception {
		// With no console lines, the start writes a config of four entries, all of them disabled.
		server("");
		JsonObject dimensions = readJson("config/simple_world_height.json").getAsJsonObject("dimensions");
		assertEquals(4, dimensions.size());
		dimensions.entrySet().forEach(e -> assertFalse(e.getValue().getAsJsonObject().get("enabled").getAsBoolean()));
		assertEquals(1024, entry("minecraft:overworld").get("height").getAsInt());
	}

	@Test
	void unreadableEmptyAndTooLowConfigs() throws Exception {
		// A config that does not parse is replaced by the defaults, so the End reads 512 again.
		writeConfig("{ not json");
		server("");
		assertEquals(512, entry("minecraft:the_end").get("height").getAsInt());

		// An empty file is also rewritten with all four entries.
		writeConfig("");
		server("");
		assertEquals(4, readJson("config/simple_world_height.json").getAsJsonObject("dimensions").size());

		// Out-of-range values are clamped when the file is rewritten: height 8 becomes 16 and
		// logical -5 becomes 0. Dimensions the file leaves out get their defaults.
		writeConfig("{\"dimensions\": {\"minecraft:the_end\": {\"height\": 8, \"logicalHeight\": -5}}}");
		server("");
		assertEquals(16, entry("minecraft:the_end").get("height").getAsInt());
		assertEquals(0, entry("minecraft:the_end").get("logicalHeight").getAsInt());
		assertEquals(1024, entry("minecraft:overworld").get("height").getAsInt());
	}

	@Test
	void heightsAreAppliedOnStartAndLockedToTheWorld() throws Exception {
		String config = "{\"lockToWorldValues\": %s, \"dimensions\": {"
				+ "\"minecraft:overworld\": {\"enabled\": true, \"height\": %d},"
				+ "\"minecraft:the_nether\": {\"enabled\": true, \"height\": 100}}}";
		// 1000 gives 992, a multiple of 16. The nether's 100 is below its own 256 and is not
		// applied, and the vanilla 384 is stored as the baseline.
		writeConfig(config.formatted(true, 1000));
		MinecraftServer server = server("");
		assertEquals(992, height(server, "overworld"));
		assertEquals(992, type(server.method_30611(), "overworld").comp_653());
		assertEquals(256, height(server, "the_nether"));
		assertEquals(384, entry("minecraft:overworld").get("detectedBaseline").getAsInt());
		assertEquals(992, entry("minecraft:overworld").get("lastApplied").getAsInt());
		assertEquals(992, readJson("world/simple_world_height.json").get("minecraft:overworld").getAsInt());

		// With the lock on, the world's stored 992 wins over the new 1536.
		writeConfig(config.formatted(true, 1536));
		assertEquals(992, height(server(""), "overworld"));

		Path lock = gameDir.resolve("world/simple_world_height.json");
		// A lock value that is not a number stops the start and leaves the file as it was.
		Files.writeString(lock, "{\"minecraft:overworld\": \"992x\"}");
		assertThrows(IllegalStateException.class, () -> server(""));
		assertEquals("{\"minecraft:overworld\": \"992x\"}", Files.readString(lock));

		// With the lock off, the config wins and the lock file takes the new height.
		writeConfig(config.formatted(false, 1536));
		assertEquals(1536, height(server(""), "overworld"));
		assertEquals(1536, readJson("world/simple_world_height.json").get("minecraft:overworld").getAsInt());
	}

	@Test
	void heightIsCappedAtTopAndLogicalHeightStaysInRange() throws Exception {
		// 4000 is capped at 2096, which gives a top of -64 + 2096 = 2032. A logical 200 fits
		// within the nether's 512 and stays, while the End's logical 100 ends up at 256.
		writeConfig("{\"dimensions\": {"
				+ "\"minecraft:overworld\": {\"enabled\": true, \"height\": 4000},"
				+ "\"minecraft:the_nether\": {\"enabled\": true, \"height\": 512, \"logicalHeight\": 200},"
				+ "\"minecraft:the_end\": {\"enabled\": true, \"height\": 512, \"logicalHeight\": 100}}}");
		MinecraftServer server = server("");
		assertEquals(2096, height(server, "overworld"));
		assertEquals(200, type(server.method_30611(), "the_nether").comp_653());
		assertEquals(256, type(server.method_30611(), "the_end").comp_653());
	}

	@Test
	void infoListsEachWorldAndMarksAMismatch() throws Exception {
		// "Result: 3" counts one entry per world. The unknown "foo" is reported, and the run
		// carries on.
		MinecraftServer server = server("worldheight info\nfoo\n");
		assertTrue(output().contains("minecraft:overworld\n  DimensionType: Y -64 to 320 (384 blocks, logical 384)\n"
				+ "  World limit:   Y -64 to 320 (384 blocks)\n"), output());
		assertTrue(output().contains("Result: 3\nUnknown or incomplete command: foo\n"), output());
		assertFalse(output().contains("->"));

		// Raising the type after the worlds were built leaves the End world at 256 while its type
		// says 512. That mismatch is what info marks with the "->" line.
		class_2874 end = type(server.method_30611(), "the_end");
		((DimensionTypeAccessor) (Object) end).simple_world_height$setHeight(512);
		output.reset();
		assertEquals(3, server.execute("/worldheight info", new PrintStream(output, true)));
		assertTrue(output().endsWith("minecraft:the_end\n  DimensionType: Y 0 to 512 (512 blocks, logical 256)\n"
				+ "  World limit:   Y 0 to 256 (256 blocks)\n  -> World was built before the height was applied.\n"), output());
	}
}
