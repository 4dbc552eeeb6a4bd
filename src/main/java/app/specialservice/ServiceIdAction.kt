/*
 * UiAction carrying only the item index it refers to.
 */
package app.specialservice

import adapter.DiffItem

class ServiceIdAction(val index: DiffItem.ItemIndex) : UiAction
