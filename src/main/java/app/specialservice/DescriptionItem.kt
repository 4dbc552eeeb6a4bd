/*
 * Change payload holding a model's new description text.
 */
package app.specialservice

class DescriptionItem(val description: String) : UiItem
