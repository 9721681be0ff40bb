// Stand-in for CC: Tweaked.
package dan200.computercraft.shared.peripheral.modem.wired;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public final class CableBlock extends Block {
    public static final Property<Boolean> CABLE = new Property<>();
    public static final Property<CableModemVariant> MODEM = new Property<>();
    public static final Property<Boolean> DOWN = new Property<>();
    public static final Property<Boolean> UP = new Property<>();
    public static final Property<Boolean> NORTH = new Property<>();
    public static final Property<Boolean> SOUTH = new Property<>();
    public static final Property<Boolean> WEST = new Property<>();
    public static final Property<Boolean> EAST = new Property<>();

    public CableBlock() {
        // Unlike CC: Tweaked's block, this state has no waterlogged property.
        this.defaultState = new BlockState(this, Map.of(CableBlock.CABLE, false, CableBlock.MODEM, CableModemVariant.None, CableBlock.DOWN, false,
            CableBlock.UP, false, CableBlock.NORTH, false, CableBlock.SOUTH, false, CableBlock.WEST, false, CableBlock.EAST, false));
    }
}
