/*
 * Description variant with no fields, shared as a single object.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

object GuaranteeJson : DescriptionJson
