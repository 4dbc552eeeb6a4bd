/*
 * Holds layout resource ids, each copied from R.layout, for inflating the bottom sheet, date
 * picker and date input layouts named here.
 */
package app.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DatePickerDefaults {
    public static final int bspBaseBottomSheet = R.layout.bspBaseBottomSheet;
    public static final int bspBottomSheetDialogFragment = R.layout.bspBottomSheetDialogFragment;
    public static final int bspDatePicker = R.layout.bspDatePicker;
    public static final int bspItemBottomSheet = R.layout.bspItemBottomSheet;
    public static final int bspSingleItemBottomSheet = R.layout.bspSingleItemBottomSheet;
    public static final int bspViewBottomSheet = R.layout.bspViewBottomSheet;
    /**
     * itemLayoutId and layoutId are the names of the layout resources themselves, so each inflates
     * only the layout with that name.
     */
    public static final int itemLayoutId = R.layout.itemLayoutId;
    public static final int layoutId = R.layout.layoutId;
    public static final int viewDateInput = R.layout.viewDateInput;
}
