/*
 * Two integer id constants assigned once when the class loads.
 */
package app.resourceids;

public final class IdsGroupE {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131558776;
        secondId = 2131558811;
    }
}
