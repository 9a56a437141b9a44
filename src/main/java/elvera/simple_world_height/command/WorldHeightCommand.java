/*
 * Adds a Brigadier literal chain, worldheight then info, and only the info node has an executor.
 * Running it sends a header, then three lines per world the server returns, plus a fourth when the
 * world's limits differ from its dimension type's. The command's result is the number of worlds
 * reported.
 */
package elvera.simple_world_height.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2874;
import net.minecraft.class_3218;

/**
 * Diagnostic command {@code /worldheight info}: prints, for every loaded
 * world, the Y range of its dimension type next to the world's actual
 * limits, and marks worlds where the two differ.
 */
public final class WorldHeightCommand {
	private WorldHeightCommand() {}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(
				class_2170.method_9247("worldheight")
						.then(class_2170.method_9247("info")
								.executes(ctx -> info(ctx.getSource())))
		);
	}

	private static int info(class_2168 source) {
		source.method_9226(() -> class_2561.method_43470("World height per dimension")
						.method_27692(class_124.field_1065),
				false);

		int count = 0;
		for (class_3218 world : source.method_9211().method_3738()) {
			class_2874 type = world.method_8597();
			String name = world.method_27983().method_29177().toString();

			int typeMinY = type.comp_651();
			int typeHeight = type.comp_652();
			int typeLogical = type.comp_653();

			int worldBottom = world.method_31607();
			int worldTop = world.method_31600();
			int worldHeight = world.method_31605();

			// Only bottom and total height are compared; the logical height is printed but never
			// checked. Example: a type with min -64 and height 384 against a world with bottom -64
			// and height 1024 is a mismatch.
			boolean mismatch = worldBottom != typeMinY || worldHeight != typeHeight;

			source.method_9226(
					() -> class_2561.method_43470(name)
							.method_27692(mismatch ? class_124.field_1061 : class_124.field_1068), false);
			// The upper Y is derived as min plus height, so min -64 with height 384 prints 320.
			source.method_9226(
					() -> class_2561.method_43470(
									"  DimensionType: Y " + typeMinY + " to "
											+ (typeMinY + typeHeight)
											+ " (" + typeHeight + " blocks, logical " + typeLogical + ")")
							.method_27692(class_124.field_1080), false);
			source.method_9226(
					() -> class_2561.method_43470(
									"  World limit:   Y " + worldBottom + " to " + worldTop
											+ " (" + worldHeight + " blocks)")
							.method_27692(mismatch ? class_124.field_1061 : class_124.field_1080), false);
			if (mismatch) {
				source.method_9226(
						() -> class_2561.method_43470(
										"  -> World was built before the height was applied.")
								.method_27692(class_124.field_1061), false);
			}
			count++;
		}
		// One per iterated world, whether or not it mismatched.
		return count;
	}
}
