package app.components;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DeviceInfo {
    public static final int itemLayoutRes = R.layout.itemLayoutRes;
    public static final int sectionLayoutRes = R.layout.sectionLayoutRes;
}
