// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.world.level.block.state.*;

public class Block {
    /**
     * The default state here holds no property values, unlike Minecraft's.
     */
    protected BlockState defaultState = new BlockState(this, Map.of());

    public BlockState defaultBlockState() { return this.defaultState; }
}
