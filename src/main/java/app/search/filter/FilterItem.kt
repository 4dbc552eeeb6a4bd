package app.search.filter

/**
 * Элемент фильтров.
 */
interface FilterItem
