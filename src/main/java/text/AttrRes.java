package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AttrRes {
    public static final int[] indicatorItemSize = R.styleable.indicatorItemSize;
    public static final int state_error = R.attr.state_error;
}
