package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ViewIds {
    public static final int content = R.id.content;
}
