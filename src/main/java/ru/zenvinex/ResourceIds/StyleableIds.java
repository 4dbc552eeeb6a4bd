package ru.zenvinex.ResourceIds;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StyleableIds {
    public static final int[] DottedProgressBar = R.styleable.DottedProgressBar;
}
