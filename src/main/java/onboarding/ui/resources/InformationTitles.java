package onboarding.ui.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class InformationTitles {
    public static final int step1TitleFirstBrand = R.string.step1TitleFirstBrand;
    public static final int step1TitleSecondBrand = R.string.step1TitleSecondBrand;
    public static final int step2Title = R.string.step2Title;
    public static final int step3Title = R.string.step3Title;
}
