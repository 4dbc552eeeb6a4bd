/*
 * Holds four int constants assigned in a static initializer, so other classes read them at run
 * time instead of inlining them.
 */
package app.resources4;

public final class StringIds {
    public static final int stringFirst;
    public static final int stringSecond;
    public static final int stringThird;
    public static final int stringFourth;

    static {
        stringFirst = 2131952190;
        stringSecond = 2131952518;
        stringThird = 2131954114;
        stringFourth = 2131954115;
    }
}
