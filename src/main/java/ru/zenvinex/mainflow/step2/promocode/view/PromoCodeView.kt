package ru.zenvinex.mainflow.step2.promocode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ext2.toErrorViewStateOrDefault
import ru.zenvinex.mainflow.databinding.ViewPromocodeBinding

/**
 * The promo code block of the second booking step: the code input while none is applied, the applied
 * code with its discount once it is, and the last entered code with its error when it failed.
 */
class PromoCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = ViewPromocodeBinding.inflate(LayoutInflater.from(context), this)

    var state: PromoCodeViewState = PromoCodeState.Idle
        set(value) {
            field = value
            val applied = value as? PromoCodeState.Applied
            val failed = value as? PromoCodeState.Result.Failed
            binding.titleText.text = applied?.promoCodeText.orEmpty()
            binding.descriptionText.text = applied?.discountPriceText.orEmpty()
            binding.promocodeInput.isVisible = applied == null
            binding.applyButton.isVisible = applied == null
            binding.cancelButton.isVisible = applied != null
            if (failed != null) binding.promocodeInput.text = failed.lastInputPromoCodeText
            // The app's own text for the failure (its error mapping), not the exception's bare message.
            binding.errorText.text = failed?.error?.let { context.toErrorViewStateOrDefault(it).message }.orEmpty()
            binding.errorText.isVisible = failed?.error != null
        }

    /** Takes the entered code when the apply button is pressed. */
    var onApply: (String) -> Unit = {}

    /** Takes the cancel button's press, shown while a code is applied. */
    var onCancel: () -> Unit = {}

    init {
        orientation = VERTICAL
        state = PromoCodeState.Idle
        binding.applyButton.setOnClickListener { onApply(binding.promocodeInput.text) }
        binding.cancelButton.setOnClickListener { onCancel() }
    }
}
