/*
 * Takes over right-clicks made with the ComputerCraft cable item on an existing multipart tile and
 * adds a CablePart to it instead of placing a cable normally. It listens at high priority, and
 * once a cable fits it cancels the event on both sides, while only the server adds the part and
 * uses up the item.
 */
package dev.solrenex;

import codechicken.multipart.block.TileMultipart;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = SolreNex.MOD_ID)
public final class CablePlacementHandler {
    private static final ResourceLocation CABLE_ITEM =
        ResourceLocation.fromNamespaceAndPath("computercraft", "cable");

    private CablePlacementHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The held item is matched by its registry id.
        if (!CablePlacementHandler.CABLE_ITEM.equals(BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem()))) {
            return;
        }

        var level = event.getLevel();
        var pos = event.getPos();
        // Only the clicked position is tried, and it must already hold a multipart tile; any other
        // block falls through to normal item use.
        if (!(level.getBlockEntity(pos) instanceof TileMultipart tile)) return;

        var part = new CablePart();
        // If the tile refuses the part, the event is left alone.
        if (!tile.canAddPart(part)) return;

        if (!level.isClientSide) {
            TileMultipart.addPart(level, pos, part);
            // Creative players (instabuild) keep the item.
            if (!event.getEntity().getAbilities().instabuild) event.getItemStack().shrink(1);
        }

        CablePlacementHandler.consume(event);
    }

    private static void consume(PlayerInteractEvent.RightClickBlock event) {
        event.setCanceled(true);
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
        event.setCancellationResult(InteractionResult.sidedSuccess(event.getLevel().isClientSide));
    }
}
