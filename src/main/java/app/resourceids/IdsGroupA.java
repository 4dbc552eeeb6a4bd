/*
 * Two integer id constants, each set once in a static initializer.
 */
package app.resourceids;

public final class IdsGroupA {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131100508;
        secondId = 2131100638;
    }
}
