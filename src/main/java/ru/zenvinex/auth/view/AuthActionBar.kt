/*
 * Shows a header with an optional logo, a title and a subtitle. Their starting values come from
 * XML attributes in the init block, and the setters can change them later. Each time the view is
 * attached to a window, the logo plays a blink animation. collapseLogo and expandLogo animate the
 * logo's layout height from its current measured height to zero or to logoSize over 200 ms, and
 * resetLogo jumps it to zero at once. When logoSize is zero, the logo is hidden and both
 * animations do nothing.
 */
package ru.zenvinex.auth.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ext2.ResourceUtils.getStringFromTypedArray
import app.ext2.inflateInto
import app.ext2.setTextAppearance
import ru.zenvinex.auth.R
import ru.zenvinex.auth.databinding.ViewAuthActionBarBinding

class AuthActionBar @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Added to each size animator created while it is set. Changing it does not affect an animator
	 * that is already running.
	 */
	var animatorListener: Animator.AnimatorListener? = null

	/**
	 * Lazy, so the binding looks up child views only on first use, which in init comes after
	 * inflateInto.
	 */
	private val uiHolder by lazy { ViewAuthActionBarBinding.bind(this) }

	private var title: String? = ""
	private var subtitle: String? = ""

	@DrawableRes
	private var imageResource = 0

	@Dimension
	private val logoSize: Int

	init {
		inflateInto(R.layout.view_auth_action_bar)
		// Passing 0 as defStyleRes means only the XML attributes and the defStyleAttr theme
		// attribute supply values. The TypedArray is recycled as soon as the values are read.
		context.obtainStyledAttributes(attrs, R.styleable.AuthActionBar, defStyleAttr, 0).run {
			imageResource = getResourceId(R.styleable.AuthActionBar_image, 0)
			title = getStringFromTypedArray(context, this, R.styleable.AuthActionBar_title)
			subtitle = getStringFromTypedArray(context, this, R.styleable.AuthActionBar_subtitle)
			recycle()
		}

		// A zero size hides the icon below and makes animateLogoSize return early.
		logoSize = context.resources.getDimensionPixelSize(R.dimen.auth_logo_size)

		uiHolder.titleText.setTextAppearance(R.style.AuthActionBarTitle)

		// Going through the setters keeps the fields and the views in step and hides a blank
		// subtitle from the start.
		setTitle(title)
		setSubtitle(subtitle)

		uiHolder.iconImage.visibility = if (logoSize > 0) View.VISIBLE else View.GONE
		if (logoSize > 0) {
			uiHolder.iconImage.setImageResource(imageResource)
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		playLogoAnimation()
	}

	private fun playLogoAnimation() {
		val anim = AnimationUtils.loadAnimation(context, R.anim.blink)
		uiHolder.iconImage.startAnimation(anim)
	}

	/**
	 * Performs the animation between start to end value
	 * @param start: value to start from
	 * @param end: value to end at
	 */
	private fun animateLogoSize(view: ImageView, start: Int, end: Int) {
		// Guards collapse and expand so that a hidden logo is never resized.
		if (logoSize == 0) return
		ValueAnimator.ofInt(start, end).apply {
			// Each frame writes the animated Int into the view's height. For example, collapsing
			// from 120 px steps the height from 120 down to 0 in 200 ms.
			addUpdateListener { animator: ValueAnimator -> applyAnimatedValue(view, animator) }
			duration = 200 // milliseconds
			animatorListener?.let { addListener(it) }
		}.start()
	}

	private fun applyAnimatedValue(view: ImageView, animator: ValueAnimator) {
		view.updateLayoutParams { height = animator.animatedValue as Int }
	}

	/**
	 * Performs shrinking of the logo
	 */
	fun collapseLogo() {
		// Starts from measuredHeight, so before the first measure pass it animates from 0.
		animateLogoSize(this.uiHolder.iconImage, this.uiHolder.iconImage.measuredHeight, 0)
	}

	/**
	 * Performs expanding of the logo from given size to [logoSize]
	 */
	fun expandLogo() {
		// Grows from the current measured height, or from 0 after resetLogo, up to logoSize.
		animateLogoSize(this.uiHolder.iconImage, this.uiHolder.iconImage.measuredHeight, logoSize)
	}

	fun resetLogo() {
		// Sets the height at once, with no animator and no logoSize check.
		this.uiHolder.iconImage.updateLayoutParams { height = 0 }
	}

	fun setImageResource(@DrawableRes resId: Int) {
		imageResource = resId
		uiHolder.iconImage.setImageResource(imageResource)
	}

	fun setSubtitle(subtitle: String?) {
		this.subtitle = subtitle
		uiHolder.subtitleText.run {
			text = this@AuthActionBar.subtitle
			// A null, empty or whitespace-only subtitle hides the text view completely.
			visibility = if (this@AuthActionBar.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
		}
	}

	fun setTitle(title: String?) {
		this.title = title
		uiHolder.titleText.text = this.title
	}
}
