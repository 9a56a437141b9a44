// Stand-in for Minecraft's dimension type; it implements the mod's accessor as the mixin would.
package net.minecraft;

import elvera.simple_world_height.mixin.DimensionTypeAccessor;

public final class class_2874 implements DimensionTypeAccessor {
	private final int minY;
	private int height;
	private int logicalHeight;

	public class_2874(int minY, int height, int logicalHeight) {
		this.minY = minY;
		this.height = height;
		this.logicalHeight = logicalHeight;
	}

	public int comp_651() {
		return minY;
	}

	public int comp_652() {
		return height;
	}

	public int comp_653() {
		return logicalHeight;
	}

	@Override
	public void simple_world_height$setHeight(int height) {
		this.height = height;
	}

	@Override
	public void simple_world_height$setLogicalHeight(int logicalHeight) {
		this.logicalHeight = logicalHeight;
	}

	@Override
	public String toString() {
		// Prints only the Y range and heights, whereas the real record's toString lists every
		// component.
		return "Y " + minY + " to " + (minY + height) + " (" + height + " blocks, logical " + logicalHeight + ")";
	}
}
