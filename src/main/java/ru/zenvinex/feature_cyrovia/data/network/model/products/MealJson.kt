/*
 * Serializable meal description with one meal kind, a title in Russian and English, info text and
 * a multiselect flag.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

import java.io.Serializable

/**
* поле description
* */
data class MealJson(
    val mealParams: MealParams
) : DescriptionJson, Serializable {

    /**
     * This wraps a single Meals value, not a list, following a nested mealParams.meals JSON path.
     */
    class MealParams(
        val meals: Meals
    ) : Serializable

    /**
     * Nested classes are Serializable too, because Java serialization of MealJson fails on any
     * non-serializable field.
     */
    class Meals(
        val kind: String,
        val title: TitleJson,
        val info: String,
        val multiselect: Boolean
    ) : Serializable

    class TitleJson(
        val ru: String,
        val en: String
    ) : Serializable
}
