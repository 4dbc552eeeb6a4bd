package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Styleables {
    public static final int[] EmptyPageView = R.styleable.EmptyPageView;
    public static final int EmptyPageView_buttonText = R.styleable.EmptyPageView_buttonText;
    public static final int EmptyPageView_description = R.styleable.EmptyPageView_description;
    public static final int EmptyPageView_image = R.styleable.EmptyPageView_image;
    public static final int EmptyPageView_title = R.styleable.EmptyPageView_title;
}
