/*
 * Builds a list adapter with one delegate for issuer rows, passing row clicks to the callback.
 * Each bound row shows the issuer's name, shows the check icon only for the selected issuer and
 * copies the selection onto the row view.
 */
package issuer

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.lists.ui.ConcatDelegateAdapter
import app.lists.ui.setOnItemClickListener
import app.lists.ui.toDelegateList
import app.resources.LayoutIds
import app.resources.ViewIds
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

fun createIssuerAdapter(
    onIssuerClick: (IssuerItem) -> Unit
): ConcatDelegateAdapter<IssuerItem> {

    val delegateConfig = adapterDelegate<IssuerItem, IssuerItem>(
        LayoutIds.itemIssuer,
        { item, _, _ -> item is IssuerItem },
        block = {

            setOnItemClickListener(onIssuerClick)

            bind {
                val issuer = item

                // The double-bang throws if the inflated layout lacks this view.
                itemView.findViewById<TextView>(ViewIds.issuerName)!!.apply {
                    text = issuer.name
                }

                itemView.findViewById<View>(ViewIds.issuerSelectedIcon)!!.apply {
                    isVisible = issuer.isSelected
                }

                // The selected state is set on the row view itself, besides the icon.
                itemView.isSelected = issuer.isSelected
            }
        },
        layoutInflater = { parent, layout ->
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
        }
    )

    return delegateConfig.toDelegateList()
}
