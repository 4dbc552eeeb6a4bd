/*
 * Change payload with the new width, null when the model holds none.
 */
package app.specialservice

class WidthItem(val width: Int?) : UiItem
