package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringRes {
    public static final int bonus_screen_expired_text = R.string.bonus_screen_expired_text;
    public static final int bonus_screen_referral_link_text = R.string.bonus_screen_referral_link_text;
    public static final int bonus_screen_spend_text = R.string.bonus_screen_spend_text;
    public static final int bonus_screen_text_next_level = R.string.bonus_screen_text_next_level;
    public static final int bonus_screen_text_spend = R.string.bonus_screen_text_spend;
}
