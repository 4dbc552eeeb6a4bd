package mainflowresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int activityDaltenex = R.layout.activityDaltenex;
    public static final int coverageBlock = R.layout.coverageBlock;
    public static final int delayCoverageBsLayout = R.layout.delayCoverageBsLayout;
    public static final int fragmentCardInput = R.layout.fragmentCardInput;
}
