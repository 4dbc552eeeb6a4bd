/*
 * Shows a VIP add-on offer as a styled card, filled from a BannerContentUi and reporting user
 * actions to a PaymentTypeListener. The constructor inflates the layout, wires the subtitle click
 * and applies card colour, elevation and radius from resources. setContent sets visibility from
 * isEnabled, the texts, and the toggle labels, falling back to string resources when the content
 * gives none. Toggle changes reach the listener only through checkedChangeListener, which
 * setContent re-attaches after restoring the checked state.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.cardview.widget.CardView
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import rw.ViewBindingLazy
import app.format.PriceFormatter
import app.meal.BannerContentUi
import app.payment6.AdditionalServiceType
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import ru.zenvinex.app.databinding.ViewVipBannerBinding

class AdditionalVipServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), ResourceHelper by ResourceHelper.createResourceHelper(context) {

    /**
     * Binds to this card itself, so the layout must already be inflated into it, as the
     * constructor does first.
     */
    private val binding by ViewBindingLazy { view: ViewGroup -> ViewVipBannerBinding.bind(view) }
    /**
     * Kept in a field so setContent can detach and re-attach the same listener instance.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> onVipToggled(isChecked) }

    /**
     * Starts as a no-op listener, so clicks before a caller assigns one go nowhere instead of
     * failing.
     */
    var addonCallbackListener: PaymentTypeListener = PaymentTypeListener.getNoOpListener()
    var currencyTool: PriceFormatter? = null

    init {
        inflate(context, LayoutIds.view_vip_banner, this)
        // A tap on the subtitle reports the VIP type as shown to the listener.
        binding.textSubtitle.setOnClickListener(::onVipClick)
        setCardBackgroundColor(getColor(ColorRes.card_background))
        cardElevation = resources.getDimensionPixelSize(DimenRes.card_elevation).toFloat()
        radius = resources.getDimensionPixelSize(DimenRes.card_radius).toFloat()
    }

    private fun onVipClick(v: View) {
        addonCallbackListener.onTypeShown(type = AdditionalServiceType.VIP)
    }

    private fun onVipToggled(isChecked: Boolean) {
        addonCallbackListener.onTypeHidden(type = AdditionalServiceType.VIP)
    }

    fun setContent(content: BannerContentUi) {
        // A disabled banner is GONE, so it takes no space in the parent layout.
        visibility = if (content.isEnabled) View.VISIBLE else View.GONE
        binding.textPrice.setText(content.title)
        val description = content.description
        if (description.isNotBlank()) {
            binding.textTitle.visibility = View.VISIBLE
            binding.textTitle.setText(description)
        }

        val toggleButton = binding.toggleButton
        // Labels from subscribeBtn win; when subscribeBtn or its label is null, the default string
        // resource is used.
        toggleButton.textOn = content.subscribeBtn?.textOn ?: toggleButton.context.getString(StringResourceIds.vip_toggle_text_on)
        toggleButton.textOff = content.subscribeBtn?.textOff ?: toggleButton.context.getString(StringResourceIds.vip_toggle_text_off)
        // Detach the listener so that restoring the state does not count as a user toggle
        toggleButton.setOnCheckedChangeListener(null)
        toggleButton.isChecked = content.isSelected
        toggleButton.setOnCheckedChangeListener(checkedChangeListener)
        // The more button text falls back to a string resource when moreBtn or its text is null.
        binding.textSubtitle.text = content.moreBtn?.text ?: context.getString(StringResourceIds.vip_more_button_text)
    }
}
