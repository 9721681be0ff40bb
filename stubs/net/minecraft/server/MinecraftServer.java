// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.*;

public final class MinecraftServer {
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public int getTickCount() { return this.tickCount; }
    public void tell(TickTask task) { this.tasks.add(task); }

    /**
     * Only runs due tasks; Minecraft's server tick also ticks its levels.
     */
    public void tick() {
        this.tickCount++;
        var due = new ArrayList<TickTask>();
        this.tasks.removeIf(task -> task.tick() <= this.tickCount && due.add(task));
        due.forEach(task -> task.runnable().run());
    }
}
