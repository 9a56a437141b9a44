// Stand-in for Fabric API's data generator: it counts the packs the entrypoints create.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
	private final List<Pack> packs = new ArrayList<>();

	public Pack createPack() {
		Pack pack = new Pack();
		packs.add(pack);
		return pack;
	}

	public List<Pack> packs() {
		return packs;
	}

	public static final class Pack {}
}
