// Stand-in for CB Multipart.
package codechicken.multipart.api.part;

import net.minecraft.world.level.block.state.*;

public interface ModelRenderPart { BlockState getCurrentState(); }
