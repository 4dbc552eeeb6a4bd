package app.ui.common;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SpacingDimens {
    public static final int spacing = R.dimen.spacing;
}
