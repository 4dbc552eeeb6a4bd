/*
 * Wraps a list of Product entries in one object.
 */
package ru.zenvinex.api.account.model.products

data class ProductsData(
    val products: List<Product>
)
