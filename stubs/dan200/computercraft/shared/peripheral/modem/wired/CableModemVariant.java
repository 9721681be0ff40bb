// Stand-in for CC: Tweaked.
package dan200.computercraft.shared.peripheral.modem.wired;

public enum CableModemVariant {
    None, Attached
}
