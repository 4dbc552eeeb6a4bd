/*
 * Each field holds the R.string id of the same name. Resolving one with getString uses the
 * resources' current configuration, so the text follows the locale in effect when it is read, not
 * when this class loads.
 */
package app.navigation;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Strings {
    /**
     * The upper-case names are plain fields like the others and hold the string id of the same
     * name.
     */
    public static final int INVALID_EMAIL_MESSAGE = R.string.INVALID_EMAIL_MESSAGE;
    public static final int INVALID_EMAIL_TITLE = R.string.INVALID_EMAIL_TITLE;
    public static final int INVALID_PASSWORD_TITLE = R.string.INVALID_PASSWORD_TITLE;
    public static final int SIGN_UP_AGREEMENT = R.string.SIGN_UP_AGREEMENT;
    public static final int backButtonText = R.string.backButtonText;
    /**
     * The confirm dialog's title, message and both button labels are four separate strings, so
     * each one is localized on its own.
     */
    public static final int confirmDialogMessage = R.string.confirmDialogMessage;
    public static final int confirmDialogNegative = R.string.confirmDialogNegative;
    public static final int confirmDialogPositive = R.string.confirmDialogPositive;
    public static final int confirmDialogTitle = R.string.confirmDialogTitle;
    public static final int continueButton = R.string.continueButton;
    public static final int continueSignIn = R.string.continueSignIn;
    public static final int continueSocialSignIn = R.string.continueSocialSignIn;
    /**
     * The four network names each get their own string.
     */
    public static final int facebookName = R.string.facebookName;
    public static final int googleName = R.string.googleName;
    public static final int newPasswordHelper = R.string.newPasswordHelper;
    public static final int newPasswordLabel = R.string.newPasswordLabel;
    public static final int newPasswordSuccessHint = R.string.newPasswordSuccessHint;
    public static final int newPasswordTitle = R.string.newPasswordTitle;
    /**
     * The OK dialog has its own title and message strings, apart from the confirm dialog's.
     */
    public static final int okDialogMessage = R.string.okDialogMessage;
    public static final int okDialogTitle = R.string.okDialogTitle;
    public static final int restoreSubtitle = R.string.restoreSubtitle;
    public static final int restoreTitle = R.string.restoreTitle;
    /**
     * Holds only the id; any text placed into the string happens where it is resolved.
     */
    public static final int signInTitleWithNetwork = R.string.signInTitleWithNetwork;
    public static final int signUpSubtitle = R.string.signUpSubtitle;
    public static final int signUpTitle = R.string.signUpTitle;
    public static final int social_network_enter_password_hint = R.string.social_network_enter_password_hint;
    public static final int specifyEmailHint = R.string.specifyEmailHint;
    public static final int tinkoffName = R.string.tinkoffName;
    public static final int vkName = R.string.vkName;
}
