package railway;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayIds {
    public static final int actionButton = R.id.actionButton;
    public static final int appBar = R.id.appBar;
    public static final int content = R.id.content;
    public static final int loader = R.id.loader;
    public static final int seatInformationView = R.id.seatInformationView;
    public static final int seatList = R.id.seatList;
    public static final int seatsErrorView = R.id.seatsErrorView;
    public static final int toolbar = R.id.toolbar;
}
