/*
 * Singleton DescriptionJson with no fields, so every reference shares one instance.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

object RefundJson : DescriptionJson
