/*
 * A ViewModel holding one item, null until setItem is called.
 */
package app.ui2

open class ItemViewModel<Item>() : BaseViewModel() {

    private var item: Item? = null

    open fun setItem(item: Item) {
        this.item = item
    }

    fun getItem(): Item? {
        return item
    }
}
