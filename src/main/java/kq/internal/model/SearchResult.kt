package kq.internal.model

/**
 * Результат поиска
 */
internal sealed class SearchResult
