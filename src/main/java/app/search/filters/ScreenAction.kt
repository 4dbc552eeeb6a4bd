package app.search.filters

/**
 * An action of the search results and filters screens, dispatched to the filters store.
 */
public interface ScreenAction
