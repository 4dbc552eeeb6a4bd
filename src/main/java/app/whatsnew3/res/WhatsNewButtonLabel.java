package app.whatsnew3.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class WhatsNewButtonLabel {
    public static final int Close = R.string.Close;
    public static final int Ok = R.string.Ok;
}
