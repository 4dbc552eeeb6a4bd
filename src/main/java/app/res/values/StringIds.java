package app.res.values;

/**
 * Allows to access used id's for string resources
 */
public final class StringIds {

    /**
     * Literal ints, not R fields, so resource changes never update them.
     */
    public static final int errorMessageId = 2131886087;
    public static final int retryLabelId = 2131886088;
}
