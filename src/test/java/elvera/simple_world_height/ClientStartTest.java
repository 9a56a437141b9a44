package elvera.simple_world_height;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ClientStartTest extends StartTest {
	/**
	 * Each point lies inside a printed widget box, e.g. NETHER's (320, 166) in the row at (317,
	 * 154) 220x20 and CREATE's (300, 460) in the create-world button at (854 / 2 - 155, 480 - 28)
	 * = (272, 452) 150x20.
	 */
	private static final String OPEN = "click 20 455\n", OVERWORLD = "click 320 140\n", NETHER = "click 320 166\n",
			END = "click 320 190\n", DONE = "click 400 458\n", CREATE = "click 300 460\n";

	@Test
	void buttonOnTheCreateWorldScreenOpensTheHeightScreen() throws Exception {
		client(OPEN);
		// Output begins with a header, so part 0 is empty, part 1 is the opening screen and part 2
		// is the one after the click.
		String[] screens = output().split("== Screen: ");
		assertTrue(screens[1].startsWith("Create New World") && screens[1].contains("(10, 448) 110x20 [World Height]"), screens[1]);
		assertTrue(screens[2].startsWith("World Height\n") && !screens[2].contains("[World Height]"), screens[2]);
	}

	@Test
	void heightScreenShowsCyclesAndSavesEachRow() throws Exception {
		writeConfig("{\"dimensions\": {\"minecraft:overworld\": {\"enabled\": true, \"height\": 2032},"
				+ "\"minecraft:the_nether\": {\"enabled\": true, \"height\": 1000}}}");
		client(OPEN);
		assertTrue(output().contains("[Overworld: 2032 blocks]\n  widget (317, 154) 220x20 [The Nether: 1000 blocks]\n"
				+ "  widget (317, 180) 220x20 [The End: Default]"), output());
		assertTrue(output().contains("A height below the dimension's own is not applied.\n  text centred at (427, 224): "
				+ "An existing world keeps the height it was created with."), output());

		// A new process reads that file; one press per row turns Overworld 2032 into Default
		// (stored as disabled, with 2032 kept), Nether 1000 into 384 and End Default into an
		// enabled 384.
		class_310 client = client(OPEN + OVERWORLD + NETHER + END);
		assertFalse(entry("minecraft:overworld").get("enabled").getAsBoolean());
		assertEquals(2032, entry("minecraft:overworld").get("height").getAsInt());
		assertEquals(384, entry("minecraft:the_nether").get("height").getAsInt());
		assertTrue(entry("minecraft:the_end").get("enabled").getAsBoolean());
		assertTrue(output().endsWith("[Overworld: Default]\n  widget (317, 154) 220x20 [The Nether: 384 blocks]\n"
				+ "  widget (317, 180) 220x20 [The End: 384 blocks]\n  widget (327, 448) 200x20 [Done]\n"
				+ "  text centred at (427, 20): World Height\n"
				+ "  text centred at (427, 212): A height below the dimension's own is not applied.\n"
				+ "  text centred at (427, 224): An existing world keeps the height it was created with.\n"), output());

		// Index 3 is Done, after the three rows.
		client.screen().widgets().get(3).onPress();
		assertEquals("Create New World", client.screen().getTitle());
	}

	@Test
	void createdWorldIsJoinedWithTheServersHeights() throws Exception {
		// Two presses take the Overworld row from its default to 512.
		class_310 client = client(OPEN + OVERWORLD + OVERWORLD + DONE + CREATE + "/worldheight info\n");
		assertTrue(output().contains("== In world; client dimension types:\n  minecraft:overworld: Y -64 to 448 (512 blocks, logical 512)"), output());
		assertTrue(output().contains("DimensionType: Y -64 to 448 (512 blocks, logical 512)\n  World limit:   Y -64 to 448 (512 blocks)"), output());
		assertEquals(512, readJson("saves/New World/simple_world_height.json").get("minecraft:overworld").getAsInt());
		assertEquals(512, type(client.connection().method_29091(), "overworld").comp_652());
	}

	@Test
	void remoteJoinAppliesTheClientsOwnEnabledEntries() throws Exception {
		writeConfig("{\"dimensions\": {\"minecraft:overworld\": {\"enabled\": true, \"height\": 1000},"
				+ "\"minecraft:the_nether\": {\"enabled\": true, \"height\": 100},"
				+ "\"minecraft:the_end\": {\"enabled\": false, \"height\": 1024}}}");
		class_310 client = client("join\n");
		assertNull(client.method_1576());
		// 1000 becomes 992, the largest multiple of 16 not above it; the Nether's 100 is below its
		// own 256 and the End entry is disabled, so both keep 256.
		assertEquals(992, type(client.connection().method_29091(), "overworld").comp_652());
		assertEquals(256, type(client.connection().method_29091(), "the_nether").comp_652());
		assertEquals(992, type(client.connection().method_29091(), "overworld").comp_653());
		assertEquals(256, type(client.connection().method_29091(), "the_end").comp_652());
	}

	@Test
	void dataGenerationCreatesThePack() throws Exception {
		assertEquals(1, net.minecraft.client.main.Main.datagen(gameDir, new PrintStream(output, true)).packs().size());
		assertEquals("Data generation done: 1 pack(s) created\n", output());
	}
}
