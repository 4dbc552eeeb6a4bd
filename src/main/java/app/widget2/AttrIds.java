/*
 * Holds four named int constants, attrA through attrD, so callers avoid the literals.
 */
package app.widget2;

public final class AttrIds {
    public static final int attrA = 2131559025;
    public static final int attrB = 2131559026;
    public static final int attrC = 2131559028;
    public static final int attrD = 2131559029;
}
