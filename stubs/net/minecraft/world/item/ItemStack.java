// Stand-in for Minecraft.
package net.minecraft.world.item;

public final class ItemStack {
    public final Item item;
    public int count = 1;

    public ItemStack(Item item) { this.item = item; }
    public Item getItem() { return this.item; }
    public void shrink(int amount) { this.count -= amount; }
}
