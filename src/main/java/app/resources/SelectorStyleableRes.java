/*
 * Holds styleable ids for four attribute sets: each int[] lists one set's attributes, and each
 * Name_attribute int is an index into the TypedArray that obtainStyledAttributes returns for that
 * array.
 */
package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SelectorStyleableRes {
    public static final int[] ButtonProfile = R.styleable.ButtonProfile;
    /**
     * An index is valid only in a TypedArray obtained with its own array, so ButtonProfile_title
     * is read from a ButtonProfile TypedArray, not from one obtained for another set.
     */
    public static final int ButtonProfile_countColor = R.styleable.ButtonProfile_countColor;
    public static final int ButtonProfile_icon = R.styleable.ButtonProfile_icon;
    public static final int ButtonProfile_title = R.styleable.ButtonProfile_title;
    public static final int[] DateSelectionView = R.styleable.DateSelectionView;
    public static final int DateSelectionView_dateFormat = R.styleable.DateSelectionView_dateFormat;
    public static final int DateSelectionView_label = R.styleable.DateSelectionView_label;
    public static final int DateSelectionView_maxDateEnabled = R.styleable.DateSelectionView_maxDateEnabled;
    public static final int DateSelectionView_minDateEnabled = R.styleable.DateSelectionView_minDateEnabled;
    public static final int DateSelectionView_title = R.styleable.DateSelectionView_title;
    /**
     * PassengersCounterView_title and ButtonProfile_title share a suffix but are indices into
     * different arrays.
     */
    public static final int[] PassengersCounterView = R.styleable.PassengersCounterView;
    public static final int PassengersCounterView_countValue = R.styleable.PassengersCounterView_countValue;
    public static final int PassengersCounterView_subtitle = R.styleable.PassengersCounterView_subtitle;
    public static final int PassengersCounterView_title = R.styleable.PassengersCounterView_title;
    public static final int[] SelectorTextView = R.styleable.SelectorTextView;
    public static final int SelectorTextView_entries = R.styleable.SelectorTextView_entries;
}
