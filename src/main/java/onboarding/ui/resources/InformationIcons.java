package onboarding.ui.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class InformationIcons {
    public static final int step1Description = R.string.step1Description;
    public static final int step1Image = R.drawable.step1Image;
    public static final int step2Description = R.string.step2Description;
    public static final int step2Image = R.drawable.step2Image;
    public static final int step3Description = R.string.step3Description;
    public static final int step3Image = R.drawable.step3Image;
}
