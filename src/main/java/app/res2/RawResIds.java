/*
 * One raw id set in a static block, read at runtime.
 */
package app.res2;

public final class RawResIds {

    public static final int rawConfig;

    static {
        rawConfig = 2131689472;
    }
}
