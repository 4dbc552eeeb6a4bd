package ru.zenvinex.views.piechart;

/** One slice of PieChart: its share of the circle in percent, with an optional label. */
public class PieSlice {
    public final float percentage;
    public final String label;

    public PieSlice(float percentage, String label) {
        this.percentage = percentage;
        this.label = label;
    }
}
