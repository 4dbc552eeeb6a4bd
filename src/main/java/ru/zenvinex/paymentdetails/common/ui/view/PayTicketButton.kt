/*
 * Displays the pay action either as a Google Pay button with only the branded icon, or as a text
 * button that shows the price and can show a loading state. bindPaymentType chooses the look from
 * the payment type, and each branch sets its own icon and background tint.
 */
package ru.zenvinex.paymentdetails.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import app.ui.colors.getColorStateList
import com.google.android.material.button.MaterialButton
import commonres.AdditionTitles
import commonres.ColorIds
import commonres.DrawableIds
import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton
import ru.zenvinex.core.main.model.PaymentType

class PayTicketButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PrimaryLoadingButton(context, attrs, defStyleAttr) {

    init {
        // Clearing the tint lets the icon drawables keep their own colours instead of being
        // recoloured by the button.
        getBtn().iconTint = null
    }

    /**
     * A null or any non-Google-Pay type falls into the text branch. The Google Pay branch leaves
     * the loading flag and price unchanged.
     */
    fun bindPaymentType(paymentType: PaymentType?, price: String?, loading: Boolean = false) {
        when (paymentType) {
            PaymentType.ACQUIRING_GOOGLE_PAY -> {
                getBtn().text = null
                getBtn().icon = AppCompatResources.getDrawable(context, DrawableIds.googlePayIcon)
                getBtn().iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                backgroundTintList = getColorStateList(context, ColorIds.googlePayButtonBackground)
            }
            else -> {
                // A null price is formatted into the title as an empty string.
                setText(context.getString(AdditionTitles.payButtonTitle, price.orEmpty()))
                this.loading = loading
                getBtn().icon = null
                backgroundTintList = getColorStateList(context, ColorIds.payButtonBackground)
            }
        }
    }
}
