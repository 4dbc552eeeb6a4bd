package app.search.filters

public interface FilterState {
    /**
     * Only label may be null; the three flags always have a value.
     */
    public val label: String?
    public val isApplied: Boolean
    public val isDefault: Boolean
    public val isExpanded: Boolean
    /** Whether a past search keeps only its first trip when moved on; no config key sets it. */
    public val isFirstSegmentOnly: Boolean get() = false
    /** Whether the search filter may be offered at all; no config key sets it. */
    public val toggleEnabled: Boolean get() = false
}
