package app.resources3;

public final class LayoutIds {

    public static final int layoutPrimary = 2130903045;
    public static final int layoutSecondary = 2130903046;

}
