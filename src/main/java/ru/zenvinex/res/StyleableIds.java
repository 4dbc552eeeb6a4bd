package ru.zenvinex.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StyleableIds {
    public static final int[] SegmentedGroup = R.styleable.SegmentedGroup;
}
