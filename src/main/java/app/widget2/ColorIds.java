/*
 * Holds three named int constants, colorA through colorC, so callers avoid the literals.
 */
package app.widget2;

public final class ColorIds {
    public static final int colorA = 2131166607;
    public static final int colorB = 2131166608;
    public static final int colorC = 2131166609;
}
