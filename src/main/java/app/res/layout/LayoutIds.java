package app.res.layout;

/**
 * Allows to access used id's for layout resources
 */
public final class LayoutIds {
    /**
     * Literal ints, not R fields, so resource changes never update them.
     */
    public static final int mainLayoutId = 2131558955;
    public static final int detailLayoutId = 2131558956;

    public static final int support_block_contacts = R.layout.support_block_contacts;
    public static final int support_fragment_care_service = R.layout.support_fragment_care_service;
}
