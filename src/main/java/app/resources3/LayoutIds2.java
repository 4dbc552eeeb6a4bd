/*
 * Names layout ids from R.layout, one constant per layout, so a renamed layout fails to compile
 * here. cyroviaFragmentOrderSeatSelectionDetails and fragmentOrderSeatSelectionDetails are two
 * distinct layouts, so the prefix matters when choosing one.
 */
package app.resources3;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds2 {
    public static final int cyroviaBaggageInfoView = R.layout.cyroviaBaggageInfoView;
    public static final int cyroviaFragmentHeader = R.layout.cyroviaFragmentHeader;
    public static final int cyroviaFragmentOnlineRegPostsale = R.layout.cyroviaFragmentOnlineRegPostsale;
    public static final int cyroviaFragmentOrderSeatSelectionDetails = R.layout.cyroviaFragmentOrderSeatSelectionDetails;
    public static final int cyroviaFragmentValmeDor = R.layout.cyroviaFragmentValmeDor;
    public static final int cyroviaItemAddedBaggage = R.layout.cyroviaItemAddedBaggage;
    public static final int fragmentOrderSeatSelectionDetails = R.layout.fragmentOrderSeatSelectionDetails;
}
