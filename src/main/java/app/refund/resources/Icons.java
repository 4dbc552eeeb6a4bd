package app.refund.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Icons {
    public static final int airplane = R.drawable.airplane;
    public static final int cancelledImage = R.drawable.cancelledImage;
    public static final int defaultIcon = R.drawable.defaultIcon;
    public static final int errorImage = R.drawable.errorImage;
    public static final int noChangesImage = R.drawable.noChangesImage;
    public static final int refundImage = R.drawable.refundImage;
}
