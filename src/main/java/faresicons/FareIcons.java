package faresicons;

/** Ids of the app's resources, under the names the code reads them by. */
public final class FareIcons {
    public static final int disabled = R.drawable.disabled;
    public static final int enabled = R.drawable.enabled;
}
