/*
 * Shows a sign-in card with a button and a paged carousel of slides, with an indicator under the
 * pages. The constructor fills the pager with the default slides. setBonus rebuilds the slide list
 * and re-attaches the indicator. syncCarouselHeight fixes the pager's height to its tallest slide
 * and reads whatever items the adapter holds at the next pre-draw, so it should follow any
 * setBonus call whose slides differ in height. Button clicks are forwarded to onSignedInClicked.
 */
package ru.zenvinex.profile.main.view.child_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.core.view.doOnPreDraw

import app.resources.DrawableRes
import app.resources.LayoutIds
import app.resources.StringResourceIds

import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder

import signin.Seat
import signin.SeatViewHolder

import ru.zenvinex.app.databinding.ViewSignInBinding

import rw.ViewBindingLazy

class SignInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val adapter = SignInAdapter(items = emptyList())
    private val uiDelegate = ViewBindingLazy(ViewSignInBinding::bind)
    private val ui: ViewSignInBinding by uiDelegate
    /**
     * The default is a no-op, so clicks before a caller assigns a handler do nothing.
     */
    var onSignedInClicked: () -> Unit = {}

    init {
        inflate(context, LayoutIds.view_sign_in, this)
        with(ui) {
            button.setOnClickListener(::handleSignInClick)
            // Items are set before the adapter is attached and the indicator is linked last, so
            // the indicator sees the full page count. With default arguments there are two pages.
            adapter.setItems(buildItems())
            viewPager.adapter = adapter
            pagerIndicatorView.setViewPager(viewPager)
        }
    }

    /**
     * The clicked view is ignored and only the callback runs.
     */
    private fun handleSignInClick(view: View) {
        onSignedInClicked.invoke()
    }

    /**
     * Slide order is bonus, second, third, and the bonus slide is added only when isBonusAvailable
     * is true. A null bonusValue is shown as the literal "X". For example, buildItems(1.5f, true)
     * gives three slides, and the first one's text is formatted with "1.5".
     */
    private fun buildItems(
        bonusValue: Float? = null,
        isBonusAvailable: Boolean = false
    ): List<Seat> {
        val bonusStr = bonusValue?.toString() ?: "X"
        val result = mutableListOf<Seat>()
        if (isBonusAvailable) {
            result.add(
                Seat(
                    DrawableRes.sign_in_slide_bonus,
                    context.getString(StringResourceIds.sign_in_bonus_title),
                    context.getString(StringResourceIds.sign_in_bonus_text, bonusStr)
                )
            )
        }
        result.add(
            Seat(
                DrawableRes.sign_in_slide_second,
                context.getString(StringResourceIds.sign_in_second_title),
                context.getString(StringResourceIds.sign_in_second_text)
            )
        )
        result.add(
            Seat(
                DrawableRes.sign_in_slide_third,
                context.getString(StringResourceIds.sign_in_third_title),
                context.getString(StringResourceIds.sign_in_third_text)
            )
        )
        return result
    }

    // Sizes the carousel to the tallest of its pages, measured at the carousel's width.
    fun syncCarouselHeight() {
        // Waiting for pre-draw ensures the pager has a laid-out width to measure against.
        ui.viewPager.doOnPreDraw {
            var max = 0
            repeat(adapter.itemCount) {
                // A throwaway holder is bound to each position so measuring does not disturb the
                // pager's live pages.
                val v = SeatViewHolder(this@SignInView)
                ui.viewPager.adapter?.bindViewHolder(v, it)
                v.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        ui.viewPager.width,
                        View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                if (v.itemView.measuredHeight > max) {
                    max = v.itemView.measuredHeight
                }
            }
            // With no items, max stays 0 and the pager collapses to zero height.
            ui.viewPager.layoutParams.height = max
            ui.viewPager.requestLayout()
        }
    }

    fun setBonus(bonusValue: Float, isBonusAvailable: Boolean) {
        adapter.setItems(buildItems(bonusValue, isBonusAvailable))
        // The indicator is re-attached so its dot count follows the new list, for example three
        // dots when the bonus slide is added.
        ui.pagerIndicatorView.setViewPager(ui.viewPager)
    }

    private class SignInAdapter(items: List<Seat>) : ItemAdapter<Seat>(items) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder<Seat> = SeatViewHolder(parent)
    }
}
