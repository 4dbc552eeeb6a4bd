package app.accountlink.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SocialNetworkStrings {
    public static final int fb = R.string.fb;
    public static final int google = R.string.google;
    public static final int tinkoff = R.string.tinkoff;
    public static final int vk = R.string.vk;
}
