package app.resources3;

public final class ViewIds {

    public static final int viewFirst = 2131230895;
    public static final int viewSecond = 2131230896;
    public static final int viewThird = 2131230902;
    public static final int viewFourth = 2131230912;

}
