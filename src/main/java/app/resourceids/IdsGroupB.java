/*
 * Holds two fixed integer ids assigned in a static block.
 */
package app.resourceids;

public final class IdsGroupB {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131165685;
        secondId = 2131166531;
    }
}
