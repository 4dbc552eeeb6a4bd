/*
 * Holds three fixed color resource ids as int constants.
 */
package app.res;

public final class IntResourceIds {
    public static final int firstColorId = 2131100477;
    public static final int secondColorId = 2131100505;
    public static final int thirdColorId = 2131100560;
}
