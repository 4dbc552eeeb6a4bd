/*
 * Exposes a single read-only FilterState.
 */
package app.search.filters

public interface FilterStateProvider {
    public val state: FilterState
}
