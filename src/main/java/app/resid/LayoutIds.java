/*
 * Two int identifiers set in a static initializer, plus blockSearchForm, copied from R.layout at
 * class initialization.
 */
package app.resid;

public final class LayoutIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131100638;
        secondId = 2131101551;
    }

    public static final int blockSearchForm = R.layout.blockSearchForm;
}
