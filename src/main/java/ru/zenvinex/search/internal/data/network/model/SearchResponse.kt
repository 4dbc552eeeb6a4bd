package ru.zenvinex.search.internal.data.network.model

/**
 * A response counts as empty only when it has no variants, whatever its other fields hold.
 */
fun SearchResponse.isEmpty(): Boolean =
    variants.isEmpty()
