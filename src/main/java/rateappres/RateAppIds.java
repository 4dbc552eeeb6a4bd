package rateappres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RateAppIds {
    public static final int commentInput = R.id.commentInput;
    public static final int dismissView = R.id.dismissView;
    public static final int doneButton = R.id.doneButton;
    public static final int feedbackView = R.id.feedbackView;
    public static final int messageText = R.id.messageText;
    public static final int starsView = R.id.starsView;
    public static final int submitButton = R.id.submitButton;
    public static final int titleText = R.id.titleText;
}
