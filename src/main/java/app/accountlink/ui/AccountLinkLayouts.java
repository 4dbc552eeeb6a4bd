package app.accountlink.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AccountLinkLayouts {
    public static final int accountLinkSetting = R.layout.accountLinkSetting;
    public static final int accountSettingBlock = R.layout.accountSettingBlock;
}
