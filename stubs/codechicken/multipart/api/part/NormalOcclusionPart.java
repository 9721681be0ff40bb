// Stand-in for CB Multipart.
package codechicken.multipart.api.part;

import net.minecraft.world.phys.shapes.*;

public interface NormalOcclusionPart { VoxelShape getOcclusionShape(); }
