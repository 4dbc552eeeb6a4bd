/*
 * Binds one social network entry of a list to an icon image and forwards taps on that icon to the
 * callback given to the holder. The icon drawable is chosen per enum value, and each bind replaces
 * the click listener with one that captures the newly bound item.
 */
package account.signup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.navigation.AuthIds
import app.navigation.AuthLayouts
import app.navigation.Drawables
import app.lists.ui.ItemViewHolder
import ru.zenvinex.core.main.model.SocialNetworkEnum

class SocialNetworkViewHolder(
    parent: ViewGroup,
    private val onSocialNetworkIconClicked: (SocialNetworkEnum) -> Unit
) : ItemViewHolder<SocialNetworkEnum>(parent, AuthLayouts.itemSocialNetwork) {

    override fun bindItem(item: SocialNetworkEnum) {
        // When the layout has no view with this id, nothing is bound and no click listener is set.
        itemView.findViewById<ImageView>(AuthIds.socialNetworkIcon)?.apply {
            setImageResource(item.getIconRes())
            setOnClickListener {
                handleIconClick(item, it)
            }
        }
    }

    /**
     * Used as an expression over an enum, this when must cover every value, so a new
     * SocialNetworkEnum entry will not compile until it gets an icon here.
     */
    private fun SocialNetworkEnum.getIconRes() = when (this) {
        SocialNetworkEnum.VK -> Drawables.vkIcon
        SocialNetworkEnum.FB -> Drawables.fbIcon
        SocialNetworkEnum.GOOGLE -> Drawables.googleIcon
        SocialNetworkEnum.TINKOFF -> Drawables.tinkoffIcon
    }

    private fun handleIconClick(item: SocialNetworkEnum, view: View) {
        onSocialNetworkIconClicked(item)
    }
}
