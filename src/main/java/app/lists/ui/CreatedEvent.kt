package app.lists.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.core.DelegateItem

/**
 * ListDelegateAdapter's item comparison: the same item by id, the same content by equals.
 */
class CreatedEvent<T : DelegateItem<*>> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
