package app.lists.ui

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import tc.c_2
import tc.e_2

class DiffDelegateAdapter(diffCallback: DiffUtil.ItemCallback<Any>, vararg delegates: c_2<List<Any>>) : e_2<Any>(diffCallback, *delegates) {

    private var diffListener: AsyncListDiffer.ListListener<Any>? = null

    /**
     * The old listener is removed first, so at most one is registered; null only removes.
     */
    fun setDiffListener(diffListener: AsyncListDiffer.ListListener<Any>?) {
        val currentDiffListener = this.diffListener
        if (currentDiffListener != null) {
            differ.removeListListener(currentDiffListener)
        }
        if (diffListener != null) {
            differ.addListListener(diffListener)
        }
        this.diffListener = diffListener
    }

}
