/*
 * Change payload holding the replacement map of per-field error flags.
 */
package app.specialservice

class ErrorsItem(val errors: Map<SpecialServiceField, Boolean>) : UiItem
