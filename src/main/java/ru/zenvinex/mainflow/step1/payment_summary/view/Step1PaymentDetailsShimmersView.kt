/*
 * Material card that inflates a shimmer placeholder layout into itself, then styles itself from
 * resources.
 */
package ru.zenvinex.mainflow.step1.payment_summary.view

import android.content.Context
import android.util.AttributeSet
import app.ui.colors.getColor
import com.google.android.material.card.MaterialCardView
import app.ext2.dimenPx as getDimensionPixelSize2
import app.ext2.inflateInto
import ru.zenvinex.mainflow.R

class Step1PaymentDetailsShimmersView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	MaterialCardView(context, attrs, defStyleAttr) {

	init {
		inflateInto(R.layout.payment_details_shimmers)

		cardElevation = resources.getDimensionPixelSize(R.dimen.card_elevation).toFloat()

		val cornerRadius = getDimensionPixelSize2(R.dimen.corner_radius)
		setCardBackgroundColor(getColor(context, R.color.card_background))
		// Built from the current model, so only the corner sizes change.
		shapeAppearanceModel = shapeAppearanceModel
			.toBuilder()
			.setAllCornerSizes(cornerRadius)
			.build()
	}
}
