/*
 * Holds view ids copied from R.id under the same names; a findViewById lookup with one of them
 * returns a view only inside a layout that declares that id, and null otherwise.
 */
package app.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DatePickerIds {
    /**
     * Fields are sorted by name, not by their place in any layout, so a new id goes in by name.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int baseBottomSheet = R.id.baseBottomSheet;
    public static final int bottomBarrier = R.id.bottomBarrier;
    public static final int closeButton = R.id.closeButton;
    public static final int containerLayout = R.id.containerLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int contentView = R.id.contentView;
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int datePicker = R.id.datePicker;
    public static final int datePickerTitle = R.id.datePickerTitle;
    public static final int firstButton = R.id.firstButton;
    public static final int footerText = R.id.footerText;
    public static final int groupView = R.id.groupView;
    public static final int hintText = R.id.hintText;
    public static final int iconContainer = R.id.iconContainer;
    public static final int iconView = R.id.iconView;
    public static final int inputBarrier = R.id.inputBarrier;
    public static final int inputView = R.id.inputView;
    public static final int labelText = R.id.labelText;
    public static final int leadingIcon = R.id.leadingIcon;
    public static final int overlayView = R.id.overlayView;
    public static final int primaryText = R.id.primaryText;
    public static final int scrollView = R.id.scrollView;
    /**
     * secondButton and firstButton are separate ids, as are secondInputView and inputView, so a
     * lookup with one never returns the view that carries the other.
     */
    public static final int secondButton = R.id.secondButton;
    public static final int secondInputView = R.id.secondInputView;
    public static final int secondaryText = R.id.secondaryText;
    public static final int selectorView = R.id.selectorView;
    public static final int sheetContainer = R.id.sheetContainer;
    public static final int sheetIcon = R.id.sheetIcon;
    public static final int sheetTitle = R.id.sheetTitle;
    public static final int spacer = R.id.spacer;
    /**
     * subtitle here is an R.id view id; the string fields named subtitle are a different kind of
     * id, and since all of them are int, passing one where the other belongs still compiles.
     */
    public static final int subtitle = R.id.subtitle;
    public static final int textBarrier = R.id.textBarrier;
    public static final int titleText = R.id.titleText;
    public static final int topBarrier = R.id.topBarrier;
}
