/*
 * Shows a country picker as one selector row with the country name as text and a flag image on its
 * left. Each assignment to country that differs from the current value updates the text and the
 * flag, then notifies onCountryChanged. The flag is found by building a drawable resource name
 * from the country code, falling back to a default. It is then shrunk, given rounded corners and
 * layered over a colored background. Every touch is intercepted by this view, so the inner
 * selector never handles input directly.
 */
package ru.zenvinex.core.android.views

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
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.appcompat.content.res.AppCompatResources
import res.Colors
import res.Drawables
import res.Layouts
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import ru.zenvinex.core.android.databinding.ViewCountrySelectorBinding
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import rw.ViewBindingLazy

class CountrySelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ResourceHelper by ResourceHelper.createResourceHelper(context) {
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewCountrySelectorBinding.bind(view) }
    /**
     * Called only from the country setter, and only when the value actually changes.
     */
    var onCountryChanged: ((Country?) -> Unit)? = null

    init {
        View.inflate(context, Layouts.viewCountrySelector, this)
    }

    // Intercept all touches so the children never receive them
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ui.selectorView.isEnabled = enabled
    }

    fun setHintAnimationEnabled(enabled: Boolean) {
        ui.selectorView.setHintAnimationEnabled(enabled)
    }

    var country: Country? = null
        set(value) {
            if (value != field) {
                field = value
                // A null country clears the text to an empty string.
                ui.selectorView.selectorText = value?.name ?: ""
                showFlag(ui.selectorView, value)

                onCountryChanged?.invoke(value)
            }
        }

    private fun showFlag(selectorView: SelectorView, country: Country?) {
        // For null, this returns early and the selector's current left drawable is left as it was.
        country ?: return
        // The code returned by toLowerCaseEnglish is appended to ID_COUNTRY_PREFIX, so a code of
        // "ru" looks up the drawable ic_flag_ru.
        val flagDrawable = createFlagDrawable(country.countryISOAlpha2.getCode().toLowerCaseEnglish())
        selectorView.setLeftDrawable(flagDrawable)
    }

    private fun createFlagDrawable(code: String): Drawable {
        val flagId = getFlagResId(code)
        val listDrawable = AppCompatResources.getDrawable(context, flagId)

        // The cast requires the flag resource to be a bitmap drawable; a vector or other drawable
        // type throws here.
        val bitmap = (listDrawable as BitmapDrawable).bitmap
        // The size is given in pixels, 24 by 17, not dp, and filtering is on to smooth the
        // downscale.
        val smallBitmap = Bitmap.createScaledBitmap(bitmap, 24, 17, true)
        val listImageFlag = RoundedBitmapDrawableFactory
            .create(resources, smallBitmap)
            .apply { cornerRadius = convertDp(2f).toFloat() }

        val background = GradientDrawable().apply {
            setColor(getColor(Colors.flagBackground))
            cornerRadius = convertDp(2f).toFloat()
        }

        return LayerDrawable(arrayOf(background, listImageFlag)).apply {
            // Layer 1 is the flag, inset 1 pixel on each side, so the background shows as a
            // 1-pixel rounded border around it.
            setLayerInset(1, 1, 1, 1, 1)
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun getFlagResId(countryCode: String): Int {
        val flagName = ID_COUNTRY_PREFIX + countryCode

        // getIdentifier returns 0 when no drawable with that name exists in this package.
        val flagId = resources.getIdentifier(flagName, ID_COUNTRY_TYPE, context.packageName)

        // Если флаг не найден, можно вернуть ресурс по умолчанию
        return if (flagId != 0) flagId else Drawables.defaultFlag
    }

    companion object {
        const val ID_COUNTRY_PREFIX = "ic_flag_"
        const val ID_COUNTRY_TYPE = "drawable"
    }
}
