package app.search.filter

/**
 * Элемент фильтров.
 */
sealed interface FilterItem
