/*
 * Holds one named int constant, drawableMain, so callers avoid the literal.
 */
package app.ids2;

public final class DrawableIds {
    public static final int drawableMain = 2131165757;
}
