/*
 * Represents a CablePart on the ComputerCraft wired network: one node per element, created in the
 * constructor, with level and position read live from the owning part.
 */
package dev.solrenex;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredNode;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class CablePartElement implements WiredElement {
    private final CablePart part;
    private final WiredNode node;

    CablePartElement(CablePart part) {
        this.part = part;
        // The node lasts as long as the element; CablePart links, unlinks and removes it.
        this.node = ComputerCraftAPI.createWiredNodeForElement(this);
    }

    @Override
    public WiredNode getNode() {
        return this.node;
    }

    @Override
    public Level getLevel() {
        return this.part.level();
    }

    @Override
    public Vec3 getPosition() {
        // The node is placed at the center of the part's block.
        return Vec3.atCenterOf(this.part.pos());
    }

    @Override
    public String getSenderID() {
        return SolreNex.MOD_ID;
    }
}
