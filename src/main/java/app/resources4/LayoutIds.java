/*
 * Holds four int constants assigned in a static initializer, so other classes read them at run
 * time instead of inlining them.
 */
package app.resources4;

public final class LayoutIds {
    public static final int layoutFirst;
    public static final int layoutSecond;
    public static final int layoutThird;
    public static final int layoutFourth;

    static {
        layoutFirst = 2131558540;
        layoutSecond = 2131558541;
        layoutThird = 2131558542;
        layoutFourth = 2131558806;
    }
}
