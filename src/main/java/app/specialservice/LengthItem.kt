/*
 * Change payload with the new length, null when the model holds none.
 */
package app.specialservice

class LengthItem(val length: Int?) : UiItem
