// Stand-in for CC: Tweaked.
package dan200.computercraft.api.network.wired;

import java.util.*;

public final class WiredNode {
    private final Set<WiredNode> links = new HashSet<>();

    /**
     * Here connectTo returns nothing, while CC: Tweaked's returns whether a new link was made.
     */
    public void connectTo(WiredNode other) {
        this.links.add(other);
        other.links.add(this);
    }

    public void disconnectFrom(WiredNode other) {
        this.links.remove(other);
        other.links.remove(this);
    }

    public void remove() { List.copyOf(this.links).forEach(this::disconnectFrom); }

    public Set<WiredNode> network() {
        var reached = new HashSet<WiredNode>();
        this.reach(reached);
        return reached;
    }

    private void reach(Set<WiredNode> reached) { if (reached.add(this)) this.links.forEach(node -> node.reach(reached)); }
}
