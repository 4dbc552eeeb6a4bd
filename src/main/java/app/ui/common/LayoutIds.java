package app.ui.common;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int additionalServiceSegment = R.layout.additionalServiceSegment;
    public static final int airSegment = R.layout.airSegment;
    public static final int discountSegment = R.layout.discountSegment;
    public static final int railwaySegment = R.layout.railwaySegment;
}
