/*
 * Material card used as a shimmer placeholder for travel details, built like the payment-details
 * card but with the travel-details style applied before the shared shimmer elevation, colour and
 * radius.
 */
package ru.zenvinex.mainflow.step1.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import hx.DimensionHelper
import hx.ViewStyleApplier
import l70.ColorRes
import l70.DimenRes
import l70.StyleRes
import yw.ContextColors

class Step1TravelDetailsShimmersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    init {
        ViewStyleApplier.apply(this, StyleRes.travelDetailsShimmers)

        // The size is rounded to whole pixels before it becomes the float elevation.
        cardElevation = resources.getDimensionPixelSize(DimenRes.shimmerCardElevation).toFloat()

        val radius = DimensionHelper.getDimension(this, DimenRes.shimmerCardCornerRadius)
        setCardBackgroundColor(ContextColors.getColor(context, ColorRes.shimmerCardBackground))
        // Rebuilds the current shape model so only the corner sizes change and other shape
        // settings are kept.
        shapeAppearanceModel = shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(radius)
            .build()
    }
}
