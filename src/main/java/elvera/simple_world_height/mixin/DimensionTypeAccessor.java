package elvera.simple_world_height.mixin;

import net.minecraft.class_2874;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Erlaubt es, Hoehe (comp_652) und logicalHeight (comp_653) nach dem Laden zu setzen.
 */
@Mixin(class_2874.class)
public interface DimensionTypeAccessor {

    @Mutable
    @Accessor("comp_652")
    void simple_world_height$setHeight(int height);

    @Mutable
    @Accessor("comp_653")
    void simple_world_height$setLogicalHeight(int logicalHeight);
}
