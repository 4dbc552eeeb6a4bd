package app.booking11

/**
 * Marker interface for objects that are able to parse searchId string and return a [SearchQuery] request
 */
sealed interface SearchParser
