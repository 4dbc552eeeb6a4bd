/*
 * Mirrors nineteen R.id entries; eighteen keep their R name exactly and one is renamed, so this
 * class is not a pure copy of R's names.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundIds {
    public static final int buttonId = R.id.buttonId;
    public static final int countGroupId = R.id.countGroupId;
    public static final int detailTextId = R.id.detailTextId;
    public static final int firstOptionId = R.id.firstOptionId;
    public static final int hintTextId = R.id.hintTextId;
    public static final int imageId = R.id.imageId;
    public static final int infoTextId = R.id.infoTextId;
    public static final int labelId = R.id.labelId;
    public static final int loaderViewId = R.id.loaderViewId;
    /**
     * optionOneId reads R.id.option_1 and is the only field whose name differs from its R entry,
     * so a search in R for optionOneId finds nothing, while optionTwoId keeps its R name.
     */
    public static final int optionOneId = R.id.option_1;
    public static final int optionTwoId = R.id.optionTwoId;
    public static final int retryButtonId = R.id.retryButtonId;
    public static final int secondOptionId = R.id.secondOptionId;
    public static final int secondaryButtonId = R.id.secondaryButtonId;
    public static final int statusTextId = R.id.statusTextId;
    public static final int stubId = R.id.stubId;
    public static final int textId = R.id.textId;
    public static final int titleTextId = R.id.titleTextId;
    public static final int toolbarId = R.id.toolbarId;
}
