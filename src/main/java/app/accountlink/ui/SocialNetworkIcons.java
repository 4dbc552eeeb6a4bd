package app.accountlink.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SocialNetworkIcons {
    public static final int fb = R.drawable.fb;
    public static final int google = R.drawable.google;
    public static final int tinkoff = R.drawable.tinkoff;
    public static final int vk = R.drawable.vk;
}
