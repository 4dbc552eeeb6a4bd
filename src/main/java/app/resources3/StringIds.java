package app.resources3;

public final class StringIds {

    public static final int stringFirst = 2131820548;
    public static final int stringSecond = 2131820549;
    public static final int stringThird = 2131820550;

    public static final int bagsCount = R.plurals.bagsCount;
}
