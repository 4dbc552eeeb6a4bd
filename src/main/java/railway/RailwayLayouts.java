package railway;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayLayouts {
    public static final int itemBriroLixNumber = R.layout.itemBriroLixNumber;
    public static final int railwayPreviewFragmentCalreNia = R.layout.railwayPreviewFragmentCalreNia;
}
