package subscriptionresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Layouts {
    public static final int braraRiaFragmentList = R.layout.braraRiaFragmentList;
    public static final int braraRiaItem = R.layout.braraRiaItem;
}
