/*
 * Delegation adapter whose AsyncListDiffer can have at most one list listener attached through
 * this class at any time.
 */
package app.lists.ui

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class DiffDelegateAdapter(diffCallback: DiffUtil.ItemCallback<Any>, vararg delegates: AdapterDelegate<List<Any>>) : AsyncListDifferDelegationAdapter<Any>(diffCallback, *delegates) {

    private var diffListener: AsyncListDiffer.ListListener<Any>? = null

    fun setDiffListener(diffListener: AsyncListDiffer.ListListener<Any>?) {
        // The old listener is removed before the new one is added, so a replaced listener stops
        // firing; passing null just detaches the current one.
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
