package app.iconpack;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppIcons {
    public static final int ExclamationCircleFilled24 = R.drawable.ExclamationCircleFilled24;
}
