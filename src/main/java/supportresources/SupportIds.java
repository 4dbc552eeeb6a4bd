/*
 * Exposes eleven view ids as static int constants, each equal to the R.id field of the same name,
 * so callers can look up these views through SupportIds.
 */
package supportresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SupportIds {
    public static final int arrowIcon = R.id.arrowIcon;
    public static final int bottomBlock = R.id.bottomBlock;
    public static final int contactIcon = R.id.contactIcon;
    public static final int contactValue = R.id.contactValue;
    public static final int descriptionText = R.id.descriptionText;
    /**
     * firstIcon and secondIcon are separate ids, each naming its own view.
     */
    public static final int firstIcon = R.id.firstIcon;
    public static final int headerIcon = R.id.headerIcon;
    public static final int infoCard = R.id.infoCard;
    public static final int secondIcon = R.id.secondIcon;
    public static final int titleText = R.id.titleText;
    public static final int topBlock = R.id.topBlock;
}
