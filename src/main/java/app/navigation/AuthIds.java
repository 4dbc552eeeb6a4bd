/*
 * Each field holds the R.id value of the same name, so views can be looked up through this class.
 * Resource ids are assigned at build time and can change between builds, so keep none of these
 * values in persisted data.
 */
package app.navigation;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AuthIds {
    /**
     * Pairs such as actionBar and action_bar are two distinct resource names with distinct ids.
     * Looking a view up by one name finds nothing in a layout that declares only the other.
     */
    public static final int actionBar = R.id.actionBar;
    public static final int actionButton = R.id.actionButton;
    public static final int action_bar = R.id.action_bar;
    public static final int action_button = R.id.action_button;
    public static final int authActionBar = R.id.authActionBar;
    public static final int authContainer = R.id.authContainer;
    public static final int backButton = R.id.backButton;
    public static final int back_button = R.id.back_button;
    public static final int barrier = R.id.barrier;
    public static final int bottom_barrier = R.id.bottom_barrier;
    /**
     * The password, confirm-password and email fields keep separate ids for their inputs and their
     * layouts. The layouts come in camelCase and snake_case forms that are likewise distinct.
     */
    public static final int confirmPasswordInput = R.id.confirmPasswordInput;
    public static final int confirm_button = R.id.confirm_button;
    public static final int content = R.id.content;
    public static final int contentScroll = R.id.contentScroll;
    public static final int content_frame = R.id.content_frame;
    public static final int description_text = R.id.description_text;
    public static final int doneButton = R.id.doneButton;
    public static final int emailLayout = R.id.emailLayout;
    public static final int email_layout = R.id.email_layout;
    public static final int form_layout = R.id.form_layout;
    public static final int header_text = R.id.header_text;
    public static final int hint_text = R.id.hint_text;
    public static final int icon_image = R.id.icon_image;
    public static final int infoText = R.id.infoText;
    public static final int info_text = R.id.info_text;
    /**
     * Used alone, with no second spelling, unlike most ids here.
     */
    public static final int loader = R.id.loader;
    public static final int passwordInput = R.id.passwordInput;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int password_layout = R.id.password_layout;
    public static final int secondary_button = R.id.secondary_button;
    /**
     * The icon and the list are two different views; social_list has no camelCase twin.
     */
    public static final int socialNetworkIcon = R.id.socialNetworkIcon;
    public static final int social_list = R.id.social_list;
    public static final int submitButton = R.id.submitButton;
    public static final int submit_button = R.id.submit_button;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int title_text = R.id.title_text;
}
