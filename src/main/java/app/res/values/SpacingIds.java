package app.res.values;

/**
 * Allows to access used id's for spacings
 */
public final class SpacingIds {
    /**
     * Literal int, not an R field, so resource changes never update it.
     */
    public static final int defaultSpacing = 2130969296;
}
