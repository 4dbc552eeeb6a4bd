/*
 * Marker ScreenAction subtype shared by the select, sort and trip actions.
 */
package app.search.filters

public interface FilterAction : ScreenAction
