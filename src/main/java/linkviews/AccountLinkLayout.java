package linkviews;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AccountLinkLayout {
    public static final int settingBlock = R.layout.settingBlock;
}
