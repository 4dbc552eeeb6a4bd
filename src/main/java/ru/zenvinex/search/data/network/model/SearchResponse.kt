package ru.zenvinex.search.data.network.model

/**
 * Only variants are checked, so a response with no variants counts as empty.
 */
internal fun SearchResponse.isEmpty(): Boolean = variants.isEmpty()
