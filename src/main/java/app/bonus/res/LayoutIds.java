package app.bonus.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int bonusHowToFragment = R.layout.bonusHowToFragment;
    public static final int bonusHowToView = R.layout.bonusHowToView;
}
