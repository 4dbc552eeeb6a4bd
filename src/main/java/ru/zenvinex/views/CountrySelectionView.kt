/*
 * A country field. A tap anywhere opens a subscription on the result bus under "SELECT_COUNTRY",
 * and each delivered value is assigned to country. The country setter updates the selector text
 * and flag and fires onCountryChanged only when the value actually differs. The flag is a drawable
 * resource found by name, scaled to a small bitmap, rounded, and layered over a rounded
 * background. Only one subscription is kept at a time, and it is disposed when the view detaches.
 */
package ru.zenvinex.views

import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import bindings.ViewBindingDelegate
import di.ComponentHolder
import providers.ResourceProvider
import providers.create
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.ViewCountrySelectorBinding
import ru.zenvinex.core.android.views.SelectorView
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.utils.disposeSafely
import ru.zenvinex.core.main.utils.formatCountryCode
import androidx.appcompat.content.res.AppCompatResources

class CountrySelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    ResourceProvider by ResourceProvider.create(context) {

    var country: Country? = null
        set(value) {
            // The equality check stops a repeated result for the same country from firing the
            // callback again.
            if (value != field) {
                field = value
                ui.editCountry.setSelectorText(value?.name.orEmpty())
                ui.editCountry.applyFlag(value)
                // The callback runs after the text and flag are updated, so listeners see the view
                // already showing the new country.
                onCountryChanged?.invoke(value)
            }
        }

    var onCountryChanged: ((country: Country?) -> Unit)? = null

    private var countryDisposable: Disposable? = null

    init {
        inflate(context, R.layout.view_country_selector, this)
        setOnClickListener(this)
    }

    /**
     * Property initializers run in declaration order, so this delegate does not exist yet while
     * init runs. Code in init must not touch ui, and the current init code does not.
     */
    private val ui by ViewBindingDelegate(ViewCountrySelectorBinding::bind)

    private fun createFlagDrawable(code: String): Drawable {
        val id = getFlagResourceId(code)
        val drawable = AppCompatResources.getDrawable(context, id)
        // The cast requires every flag resource to be a bitmap; a null or non-bitmap drawable
        // throws here.
        var bitmap: Bitmap = (drawable as BitmapDrawable).bitmap

        // The size is 24 by 17 raw pixels, not dp, and the last argument turns on filtering.
        val adjustedBitmap = Bitmap.createScaledBitmap(
            bitmap, 24, 17, true
        )
        val mutableDrawable = RoundedBitmapDrawableFactory.create(resources, adjustedBitmap).apply {
            cornerRadius = 2F.dpToPx().toFloat()
        }
        val backgroundDrawable = GradientDrawable().apply {
            setColor(getColor(R.color.flag_background))
            cornerRadius = 2F.dpToPx().toFloat()
        }

        // The flag is drawn inset by one pixel over the rounded background
        return LayerDrawable(
            arrayOf(backgroundDrawable, mutableDrawable)
        ).apply {
            // Layer index 1 is the flag. The background at index 0 keeps its full size and shows
            // as a one-pixel rim around the flag.
            setLayerInset(1, 1, 1, 1, 1)
        }
    }

    // Looks up the flag drawable by name, falling back to a placeholder flag
    @SuppressLint("DiscouragedApi")
    private fun getFlagResourceId(countryCode: String): Int {
        val id = resources.getIdentifier(
            "ic_flag_$countryCode", "drawable", context.packageName
        )
        // getIdentifier returns 0 when no resource matches the name.
        return if (id != 0) id else R.drawable.ic_flag_placeholder
    }

    private fun SelectorView.applyFlag(country: Country?) {
        if (country == null) return
        setLeftDrawable(
            createFlagDrawable(
                formatCountryCode(country.countryISOAlpha2)
            )
        )
    }

    override fun onClick(view: View?) {
        // The previous subscription is disposed first, so repeated taps never leave several
        // observers all writing country.
        disposeSafely(countryDisposable)
        countryDisposable = ComponentHolder.component().resultBus()
            .observeResult("SELECT_COUNTRY")
            .K { country = it }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops results from reaching the view after it leaves the window.
        disposeSafely(countryDisposable)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true // Child views never receive touches; clicks go to this view
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The frame itself is disabled by super, so a clickable disabled view consumes taps
        // without calling onClick.
        ui.editCountry.isEnabled = enabled
    }

    fun setHintAnimationEnabled(value: Boolean) {
        ui.editCountry.setHintAnimationEnabled(value)
    }

    companion object {
        const val ID_COUNTRY_PREFIX = "ic_flag_"
        const val ID_COUNTRY_TYPE = "drawable"
    }
}
