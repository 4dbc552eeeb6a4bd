/*
 * Change payload with the new height, null when the model holds none.
 */
package app.specialservice

class HeightItem(val height: Int?) : UiItem
