/*
 * Re-exports twenty view ids from the app's R class as int constants under the same names, for the
 * itinerary code. They cover a details layout, two images, fourteen texts named first through
 * fourteenth with none missing, and primary, secondary and tertiary texts. Each constant is only
 * the R.id value.
 */
package itinerary;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppConfigurationImpl {
    public static final int details_layout = R.id.details_layout;
    public static final int eighth_text = R.id.eighth_text;
    public static final int eleventh_text = R.id.eleventh_text;
    public static final int fifth_text = R.id.fifth_text;
    public static final int first_image = R.id.first_image;
    public static final int first_text = R.id.first_text;
    public static final int fourteenth_text = R.id.fourteenth_text;
    public static final int fourth_text = R.id.fourth_text;
    public static final int ninth_text = R.id.ninth_text;
    /**
     * primary_text, secondary_text and tertiary_text are ids of their own, separate from
     * first_text to third_text.
     */
    public static final int primary_text = R.id.primary_text;
    public static final int second_image = R.id.second_image;
    public static final int second_text = R.id.second_text;
    public static final int secondary_text = R.id.secondary_text;
    public static final int seventh_text = R.id.seventh_text;
    public static final int sixth_text = R.id.sixth_text;
    public static final int tenth_text = R.id.tenth_text;
    public static final int tertiary_text = R.id.tertiary_text;
    public static final int third_text = R.id.third_text;
    public static final int thirteenth_text = R.id.thirteenth_text;
    public static final int twelfth_text = R.id.twelfth_text;
}
