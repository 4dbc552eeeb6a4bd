/*
 * Holds view ids from R.id for a payment details layout's back and pay buttons, segment label and
 * list, a content barrier and sixteen numbered labels.
 */
package app.resourceids;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Step2PaymentDetailsViewIds {
    public static final int backButton = R.id.backButton;
    public static final int contentBarrier = R.id.contentBarrier;
    /**
     * Sorting by name puts eighthLabel ahead of firstLabel, so the ordinal in a label's name, not
     * its place in the class, tells which label it is.
     */
    public static final int eighthLabel = R.id.eighthLabel;
    public static final int eleventhLabel = R.id.eleventhLabel;
    public static final int fifteenthLabel = R.id.fifteenthLabel;
    public static final int fifthLabel = R.id.fifthLabel;
    public static final int firstLabel = R.id.firstLabel;
    public static final int fourteenthLabel = R.id.fourteenthLabel;
    public static final int fourthLabel = R.id.fourthLabel;
    public static final int ninthLabel = R.id.ninthLabel;
    public static final int payButton = R.id.payButton;
    public static final int secondLabel = R.id.secondLabel;
    public static final int segmentLabel = R.id.segmentLabel;
    public static final int segmentsList = R.id.segmentsList;
    public static final int seventhLabel = R.id.seventhLabel;
    public static final int sixteenthLabel = R.id.sixteenthLabel;
    public static final int sixthLabel = R.id.sixthLabel;
    public static final int tenthLabel = R.id.tenthLabel;
    public static final int thirdLabel = R.id.thirdLabel;
    public static final int thirteenthLabel = R.id.thirteenthLabel;
    public static final int twelfthLabel = R.id.twelfthLabel;
}
