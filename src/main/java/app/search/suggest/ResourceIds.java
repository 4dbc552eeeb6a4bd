/*
 * Two int constants for the account link setting resource, one from R.color.
 */
package app.search.suggest;

public final class ResourceIds {
  public static final int accountLinkSettingId = 2131100714;

    public static final int ACCOUNT_LINK_SETTING = R.color.ACCOUNT_LINK_SETTING;
}
