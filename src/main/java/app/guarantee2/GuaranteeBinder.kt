/*
 * Fills the guarantee sheet's views from two inputs: the descriptive content in
 * InformationGuarantee and the purchase state in GuaranteeState. The public extension functions
 * delegate to private helpers. A null content shows the loader and hides the title, text and all
 * three blocks; otherwise the text is set and each block gets its item and a fixed icon.
 */
package app.guarantee2

import android.view.View
import app.format.PriceFormatter
import app.info.content.InformationAdditionalBlock
import app.info.content.InformationGuarantee
import ru.zenvinex.core.android.databinding.ItemGuaranteeBlockBinding
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.Step2GuaranteeFragmentBinding

object GuaranteeBinder {

    fun Step2GuaranteeFragmentBinding.bindState(
        state: InformationGuarantee?
    ) = applyState(state)

    fun Step2GuaranteeFragmentBinding.bindTag(
        state: GuaranteeState,
        currencyTool: PriceFormatter
    ) = applyTag(state, currencyTool)


    private fun bindGuaranteeBlock(
        holder: ItemGuaranteeBlockBinding,
        item: InformationAdditionalBlock,
        iconRes: Int,
    ) {
        with(holder) {
            description.text = item.title
            title.text = item.description
            icon.setImageResource(iconRes)
            // Making the block visible undoes the GONE that the loading branch set.
            root.visibility = View.VISIBLE
        }
    }

    private fun Step2GuaranteeFragmentBinding.applyState(state: InformationGuarantee?) {
        // A null state means the content has not arrived yet, so only the loader is shown.
        if (state == null) {
            loaderView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
            textView1.visibility = View.GONE
            guaranteeBlock1.root.visibility = View.GONE
            guaranteeBlock2.root.visibility = View.GONE
            guaranteeBlock3.root.visibility = View.GONE
        } else {
            loaderView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
            textView1.visibility = View.VISIBLE
            titleView.text = state.mainTitle
            textView1.text = state.mainDescription
            bindGuaranteeBlock(
                holder = guaranteeBlock1,
                item = state.blockOne,
                iconRes = R.drawable.ic_guarantee_save_on_change
            )
            bindGuaranteeBlock(
                holder = guaranteeBlock2,
                item = state.blockTwo,
                iconRes = R.drawable.ic_guarantee_arrive_in_time
            )
            bindGuaranteeBlock(
                holder = guaranteeBlock3,
                item = state.blockThree,
                iconRes = R.drawable.ic_guarantee_stay_in_plus
            )
        }

    }

    private fun Step2GuaranteeFragmentBinding.applyTag(
        state: GuaranteeState,
        currencyTool: PriceFormatter
    ) {
        when (state) {
            is GuaranteeState.Available -> {
                toggleButton.isChecked = state.isSelected
                // The price goes through PriceFormatter and is then placed into the
                // guarantee_price_format string.
                textView3.text = root.resources.getString(
                    R.string.guarantee_price_format,
                    currencyTool.formatPrice(state.price)
                )

                // The tag appears only for the smart split avia-railway case and is hidden
                // otherwise.
                tagLabelView.visibility =
                    if (state.isSmartSplitAviaRailway) View.VISIBLE else View.GONE
            }

            // Unavailable leaves the toggle, price text and tag as they were last bound.
            GuaranteeState.Unavailable -> {}
        }
    }
}
