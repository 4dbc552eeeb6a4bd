/*
 * Marker type for the typed variants of a product description.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

/**
 * Because it is sealed, every implementer must sit in this package and module, so when expressions
 * over it can be exhaustive.
 */
sealed interface DescriptionJson
