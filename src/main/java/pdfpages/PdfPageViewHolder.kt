package pdfpages

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.ViewGroup
import app.lists.ui.ItemViewHolder
import pdfresources.Layouts
import ru.zenvinex.pdf.ui.databinding.ItemPdfPageBinding

/** One page of the document: the page with the bound index, drawn by the shared renderer. */
class PdfPageViewHolder(parent: ViewGroup, private val renderer: PdfRenderer) :
    ItemViewHolder<Int>(parent, Layouts.itemPdfPage) {

    private val ui = ItemPdfPageBinding.bind(itemView)

    override fun bindItem(item: Int) {
        // The renderer allows one open page at a time, hence the lock on it.
        val bitmap = synchronized(renderer) {
            renderer.openPage(item).use { page ->
                val width = itemView.resources.displayMetrics.widthPixels
                val height = width * page.height / page.width.coerceAtLeast(1)
                Bitmap.createBitmap(width, height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
                    it.eraseColor(Color.WHITE)
                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        }
        ui.image.setImageBitmap(bitmap)
    }
}
