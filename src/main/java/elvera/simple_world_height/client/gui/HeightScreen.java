package elvera.simple_world_height.client.gui;

import elvera.simple_world_height.config.DimensionHeightSettings;
import elvera.simple_world_height.config.HeightConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

/**
 * Configuration screen with one cycling button per dimension (overworld,
 * nether, end). Each button cycles through the height presets, where
 * {@code 0} means "default" and disables the override. Changes are saved
 * immediately; two hint lines are drawn below the rows.
 */
@Environment(EnvType.CLIENT)
public class HeightScreen extends class_437 {
    /** Selectable heights; {@code 0} stands for the default (no override). */
    private static final List<Integer> PRESETS = List.of(
            0,
            384, 512, 768, 1024, 1536, 2032
    );
    /** How wide the whole row widget is. */
    private static final int ROW_WIDTH = 220;
    private static final int ROW_HEIGHT = 20;
    private final class_437 parent;

    /** @param parent the screen shown again when this one closes */
    public HeightScreen(class_437 parent) {
        super(class_2561.method_43471("simple_world_height.screen.title"));
        this.parent = parent;
    }

    /** Adds one row per dimension and the Done button. */
    @Override
    protected void method_25426() {
        // Centres the rows horizontally; the rows start a quarter of the way down, and each later
        // row sits 26 pixels lower (20 high plus a 6 pixel gap).
        int x = this.field_22789 / 2 - ROW_WIDTH / 2;
        int y = this.field_22790 / 4 + 8;

        // Create rows for each dimension
        method_37063(createRow(HeightConfig.OVERWORLD, "simple_world_height.dimension.overworld", x, y));
        method_37063(createRow(HeightConfig.THE_NETHER, "simple_world_height.dimension.the_nether", x, y + 26));
        method_37063(createRow(HeightConfig.THE_END, "simple_world_height.dimension.the_end", x, y + 52));

        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 32, 200, 20).method_46431());
    }

    /**
     * Creates the row of one dimension.
     *
     * @param dimensionId   String id of the dimension
     * @param labelKey      translation key of the row's label
     * @param x             The x-coordinate of the new row
     * @param y             The y-coordinate of the new row
     * @return a cycling button for that dimension
     */
    private class_5676<Integer> createRow(String dimensionId, String labelKey,
                                          int x, int y) {
        DimensionHeightSettings settings = HeightConfig.get().forDimension(dimensionId);
        // Start with the stored height if enabled.
        int current = settings.enabled ? settings.height : 0;
        List<Integer> values = new ArrayList<>(PRESETS);
        if (current != 0 && !values.contains(current)) {
            // A custom height is inserted at index 1, right after the default entry, so the button
            // can still show a value that is not a preset.
            values.add(1, current);
        }

        return class_5676.<Integer>method_32606(HeightScreen::describe)
                .method_32620(values)
                .method_32619(current)
                .method_32617(x, y, ROW_WIDTH, ROW_HEIGHT, class_2561.method_43471(labelKey),
                        (btn, value) -> {
                            // Choosing 0 only disables the override; the stored height is left as
                            // it was, so re-enabling later restores the last custom value.
                            if (value == 0) {
                                settings.enabled = false;
                            } else {
                                settings.enabled = true;
                                settings.height = value;
                            }
                            // Every change is saved at once, so closing the screen any other way
                            // loses nothing.
                            HeightConfig.save();
                        });
    }

    /**
     * Label of a preset.
     *
     * @param value     the height in blocks, 0 for the default
     * @return the block-count text, or the default text when the value is null or 0
     */
    private static class_2561 describe(Integer value) {
        // Null is treated like 0 so the button never shows an empty label.
        if (value == null || value == 0) {
            return class_2561.method_43471("simple_world_height.option.default");
        }
        return class_2561.method_43469("simple_world_height.option.blocks", value);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        // Placed below the third row: 52 + 20 from the row offset, plus a margin, gives 92 from
        // the same origin.
        int hintY = this.field_22790 / 4 + 92;
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("simple_world_height.gui.hint_floor")
                        .method_27692(class_124.field_1080),
                this.field_22789 / 2, hintY, 0xA0A0A0);
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("simple_world_height.gui.hint_existing")
                        .method_27692(class_124.field_1080),
                this.field_22789 / 2, hintY + 12, 0xA0A0A0);
    }

    @Override
    public void method_25419() {
        // Returns to the world creation screen instead of closing everything; does nothing if the
        // client is not set.
        if (field_22787 != null) field_22787.method_1507(parent);
    }
}
