/*
 * Change payload holding the new title number, which may be null.
 */
package app.specialservice

class TitleNumItem(val titleNum: Int?) : UiItem
