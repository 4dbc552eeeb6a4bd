/*
 * Three int identifiers set once in a static initializer, so they are read at runtime rather than
 * inlined as constants.
 */
package app.resid;

public final class ColorIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131166505;
        secondId = 2131166507;
        thirdId = 2131166508;
    }
}
