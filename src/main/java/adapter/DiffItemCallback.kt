package adapter

import androidx.recyclerview.widget.DiffUtil

/** Compares DiffItems by id, then by content; the payload is what the old item reports changed. */
class DiffItemCallback : DiffUtil.ItemCallback<DiffItem>() {

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem) = oldItem.isSameContentAs(newItem)

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any = oldItem.getChanges(newItem)
}
