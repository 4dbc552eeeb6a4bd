/*
 * A field-free singleton that marks the SMS info product as a DescriptionJson.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

object SmsInfoJson: DescriptionJson
