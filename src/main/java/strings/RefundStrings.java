/*
 * Exposes thirteen string resource ids as static int constants, each equal to the R.string field
 * of the same name, for code that reads texts through this class.
 */
package strings;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundStrings {
    public static final int all = R.string.all;
    public static final int cancel = R.string.cancel;
    /**
     * compelled and its Docs and Upload variants share a prefix but are separate strings, each
     * resolved on its own.
     */
    public static final int compelled = R.string.compelled;
    public static final int compelledDocsLink = R.string.compelledDocsLink;
    public static final int compelledUploadDescription = R.string.compelledUploadDescription;
    public static final int compelledUploadTitle = R.string.compelledUploadTitle;
    /**
     * The three noChangesConfirmation strings are separate ids; a caller needing all three must
     * read each one.
     */
    public static final int noChangesConfirmationLink = R.string.noChangesConfirmationLink;
    public static final int noChangesConfirmationSwitch = R.string.noChangesConfirmationSwitch;
    public static final int noChangesConfirmationText = R.string.noChangesConfirmationText;
    public static final int partially = R.string.partially;
    public static final int stay = R.string.stay;
    public static final int supportEmailLabel = R.string.supportEmailLabel;
    public static final int voluntary = R.string.voluntary;
}
