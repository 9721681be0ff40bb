// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

public final class Player {
    private final Abilities abilities = new Abilities();

    public Player(boolean creative) { this.abilities.instabuild = creative; }
    public Abilities getAbilities() { return this.abilities; }
    public static final class Abilities { public boolean instabuild; }
}
