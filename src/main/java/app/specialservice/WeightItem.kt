/*
 * Change payload with the new weight, null when the model holds none.
 */
package app.specialservice

class WeightItem(val weight: Int?) : UiItem
