/*
 * Fills the item_sign_in_feature layout from a Seat: its image resource, its title and its text.
 */
package signin

import android.view.ViewGroup
import app.lists.ui.ItemViewHolder
import app.resources.LayoutIds
import ru.zenvinex.app.databinding.ItemSignInFeatureBinding

/**
 * Shows a sign-in carousel slide in item_sign_in_feature.
 */
class SeatViewHolder(parent: ViewGroup) : ItemViewHolder<Seat>(parent, LayoutIds.item_sign_in_feature) {

    /**
     * Bound once per holder and reused on every bindItem call.
     */
    private val ui = ItemSignInFeatureBinding.bind(itemView)

    /**
     * item.text goes into the view that the binding names itemSignInFeatureIconContentDescription.
     */
    override fun bindItem(item: Seat) {
        ui.itemSignInFeatureIconImageView.setImageResource(item.imageRes)
        ui.itemSignInFeatureTextView.text = item.title
        ui.itemSignInFeatureIconContentDescription.text = item.text
    }
}
