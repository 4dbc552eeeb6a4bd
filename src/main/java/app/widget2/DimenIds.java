/*
 * Holds one named int constant, dimenMain, so callers avoid the literal.
 */
package app.widget2;

public final class DimenIds {
    public static final int dimenMain = 2131231983;
}
