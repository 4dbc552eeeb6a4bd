/*
 * Each field holds the R.layout id of the same name, so screens can inflate their layouts through
 * this class. Names such as fragmentAuth and fragment_auth are separate layout resources, so each
 * name inflates only its own file.
 */
package app.navigation;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AuthLayouts {
    /**
     * The upper-case names are ordinary fields like the rest and hold the layout id of the same
     * name.
     */
    public static final int ACCOUNT_SIGN_UP = R.layout.ACCOUNT_SIGN_UP;
    public static final int SIGN_IN = R.layout.SIGN_IN;
    public static final int accountRestoreSuccess = R.layout.accountRestoreSuccess;
    public static final int fragmentAccountNewPassword = R.layout.fragmentAccountNewPassword;
    public static final int fragmentAccountPasswordUpdate = R.layout.fragmentAccountPasswordUpdate;
    public static final int fragmentAccountRestore = R.layout.fragmentAccountRestore;
    public static final int fragmentAccountRestoreSuccess = R.layout.fragmentAccountRestoreSuccess;
    public static final int fragmentAuth = R.layout.fragmentAuth;
    /**
     * The snake_case restore, signin and signup layouts are distinct from the camelCase account
     * layouts above.
     */
    public static final int fragment_account_restore = R.layout.fragment_account_restore;
    public static final int fragment_account_signin = R.layout.fragment_account_signin;
    public static final int fragment_account_signup = R.layout.fragment_account_signup;
    public static final int fragment_auth = R.layout.fragment_auth;
    public static final int fragment_social_network_enter_password = R.layout.fragment_social_network_enter_password;
    public static final int fragment_social_network_specify_email = R.layout.fragment_social_network_specify_email;
    public static final int itemSocialNetwork = R.layout.itemSocialNetwork;
    public static final int item_social_network = R.layout.item_social_network;
    /**
     * The email and password layouts are their own resources, separate from the views named
     * emailLayout and passwordLayout in AuthIds.
     */
    public static final int layout_account_email = R.layout.layout_account_email;
    public static final int layout_account_password = R.layout.layout_account_password;
    public static final int specifyEmail = R.layout.specifyEmail;
    public static final int view_auth_action_bar = R.layout.view_auth_action_bar;
}
