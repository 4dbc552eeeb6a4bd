/*
 * Supplies the shared sheet view: a vertical RecyclerView whose adapter each subclass provides.
 * ItemViewAdapter tells rows what title, subtitle, caption and start image to show.
 */
package bottomsheet.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.popup.BottomSheetContent
import app.lists.ui.ItemViewHolder

abstract class ListSheetBehavior<T>(
  val items: List<T>,
  private val itemViewAdapter: ItemViewAdapter<T>,
) : BottomSheetContent() {

  abstract val adapter: RecyclerView.Adapter<ItemViewHolder<T>>

  override fun createView(context: Context): View {
    val recyclerView = RecyclerView(context)
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = adapter
    return recyclerView
  }

  interface ItemViewAdapter<T> {

    fun getSubtitle(item: T): String? = null

    /**
     * Only the title has no default; the other hooks default to null or false.
     */
    fun getTitle(item: T): String?

    fun bindStartImage(item: T, imageView: ImageView): Boolean = false

    fun getCaption(item: T): String? = null
  }
}
