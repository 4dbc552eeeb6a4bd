package kq.internal.model

/**
 * Ошибка поиска
 *
 */
internal object ErrorResult : SearchResult()
