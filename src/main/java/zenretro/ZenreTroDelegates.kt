/*
 * Builds the delegate that renders ZenreTroContent entries as option rows with an icon, a title
 * and a description. The icon and its tint are chosen together from isPositive, so each row shows
 * either a positive or a negative marker.
 */
package zenretro

import app.ui.colors.getColor
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.info.content.ZenreTroContent
import app.core.DelegateItem
import app.resources.ColorRes
import app.resources.DrawableRes
import ru.zenvinex.app.databinding.ItemZenreTroOptionBinding

/**
 * Matches only ZenreTroContent items, leaving other DelegateItem types to other delegates.
 */
fun createDelegates() =
    adapterDelegateViewBinding<ZenreTroContent, DelegateItem<*>, ItemZenreTroOptionBinding>(
        { layoutInflater, root -> ItemZenreTroOptionBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            with(binding) {
                // Both branches set the image and the tint, so a recycled row never keeps the
                // other state's icon or color.
                if (item.isPositive) {
                    iconImage.setImageResource(DrawableRes.positiveIcon)
                    iconImage.setColorFilter(getColor(iconImage.context, ColorRes.positiveIconTint))
                } else {
                    iconImage.setImageResource(DrawableRes.negativeIcon)
                    iconImage.setColorFilter(getColor(iconImage.context, ColorRes.negativeIconTint))
                }
                titleText.text = item.name
                descriptionText.text = item.description
            }
        }
    }
