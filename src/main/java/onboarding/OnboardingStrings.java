package onboarding;

/** Ids of the app's resources, under the names the code reads them by. */
public final class OnboardingStrings {
    public static final int backButtonText = R.string.backButtonText;
    public static final int nextButtonText = R.string.nextButtonText;
}
