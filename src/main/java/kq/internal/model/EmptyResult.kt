package kq.internal.model

/**
 * Пустой результат поиска
 *
 */
internal object EmptyResult : SearchResult()
