package suggestresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SuggestLayouts {
    public static final int fragment_place_suggest = R.layout.fragment_place_suggest;
    public static final int item_place_suggest = R.layout.item_place_suggest;
    public static final int item_place_suggest_section = R.layout.item_place_suggest_section;
}
