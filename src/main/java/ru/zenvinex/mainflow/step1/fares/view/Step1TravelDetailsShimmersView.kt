/*
 * A card view that, at construction, inflates a shimmer placeholder layout into itself and styles
 * the card with elevation, background color and a uniform corner radius from resources.
 */
package ru.zenvinex.mainflow.step1.fares.view

import android.content.Context
import android.util.AttributeSet
import t20.LayoutInflaterProvider.inflateInto
import app.ui.colors.getColor
import resourceids.ColorIds
import resourceids.LayoutDimens
import booking.flow2.LayoutIds
import com.google.android.material.card.MaterialCardView

class Step1TravelDetailsShimmersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    init {
        inflateInto(this, LayoutIds.travelDetailsShimmers)

        // Elevation is read as whole pixels, then converted to the float that cardElevation takes.
        cardElevation = resources.getDimensionPixelSize(LayoutDimens.elevation).toFloat()
        val cornerRadius = resources.getDimension(LayoutDimens.cornerRadius)
        setCardBackgroundColor(getColor(context, ColorIds.cardBackground))
        // Rebuilds the current shape model with only the corner sizes changed, keeping its other
        // shape settings.
        shapeAppearanceModel = shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(cornerRadius)
            .build()
    }
}
