/*
 * A rounded, flat card that shows a title and icon for one of several flight types and calls an
 * about callback when tapped. Assigning flightType picks the branch: special fare, split and
 * charter make the card visible, set its text and icon and install a root click listener, while
 * error and regular hide it. The binding is held through a view binding property delegate chosen
 * once at construction, and init only styles the card itself.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.colors.getColor
import com.google.android.material.card.MaterialCardView
import app.ext2.ResourceUtils
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import ru.zenvinex.core.android.databinding.CoreViewBlockSuperSplitBinding
import text.ColorRes
import text.ColorResources
import text.DialogStrings
import text.DimenRes

class SubHeaderBookingBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    // In the layout editor the binding is created eagerly, otherwise on first access.
    private val ui by run<ViewBindingProperty<ViewGroup, CoreViewBlockSuperSplitBinding>> {
        val onViewDestroyed = emptyVbCallback<CoreViewBlockSuperSplitBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty(CoreViewBlockSuperSplitBinding.inflate(LayoutInflater.from(context), this))
        } else {
            LazyViewBindingProperty(onViewDestroyed) { viewGroup: ViewGroup ->
                CoreViewBlockSuperSplitBinding.inflate(LayoutInflater.from(context), viewGroup)
            }
        }
    }

    companion object {
        const val SPECIAL_FARE = "special_fare"
        const val CHARTER = "charter"
        const val SMART_SPLIT = "split"
        const val REGULAR = "regular"
        const val ERROR = "error"
    }

    interface AboutClickListener {
        enum class AboutType {
            SMART_ROUTE,
            CHARTER,
            SPECIAL_FARE
        }

        fun onAboutClick(type: AboutType) {}
    }

    /**
     * Defaults to an object with no overrides, whose onAboutClick does nothing, so clicks before a
     * listener is set are ignored.
     */
    var aboutClickListener: AboutClickListener = object : AboutClickListener {}

    var flightType: String = REGULAR
        set(value) {
            // Only a change runs a branch; since the field starts as REGULAR, assigning REGULAR
            // first leaves the card's visibility as the layout set it.
            if (field != value) {
                // A value outside the five constants matches no branch but is still stored.
                when (value) {
                    SPECIAL_FARE -> {
                        showSpecialFare()
                    }
                    SMART_SPLIT -> {
                        showSmartSplit()
                    }
                    CHARTER -> {
                        showCharter()
                    }
                    ERROR -> {
                        // Hidden with isGone, so the card takes no space in the layout.
                        isGone = true
                    }
                    REGULAR -> {
                        isGone = true
                    }
                }
                field = value
            }
        }

    init {

        val cornerRadius = ResourceUtils.getDimension(this, DimenRes.cornerRadius)
        cardElevation = 0f
        setCardBackgroundColor(getColor(context, ColorResources.cardBackground))
        // The corner radius from resources is applied to all four corners through a rebuilt shape
        // model.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerRadius).build()
    }

    private fun showCharter() {
        isVisible = true
        setTitle(DialogStrings.charterTitle)
        setIcon(ColorRes.iconCharter)

        // Each show call replaces the root click listener; aboutClickListener is read at click
        // time, so replacing it later takes effect without reassigning flightType.
        ui.root.setOnClickListener {
            aboutClickListener.onAboutClick(AboutClickListener.AboutType.CHARTER)
        }
    }

    private fun showSmartSplit() {
        isVisible = true
        setTitle(DialogStrings.smartSplitTitle)
        setIcon(ColorRes.iconSmartSplit)

        ui.root.setOnClickListener {
            aboutClickListener.onAboutClick(AboutClickListener.AboutType.SMART_ROUTE)
        }
    }

    private fun showSpecialFare() {
        isVisible = true
        setTitle(DialogStrings.specialFareTitle)
        setIcon(ColorRes.iconSpecialFare)
        ui.root.setOnClickListener {
            aboutClickListener.onAboutClick(AboutClickListener.AboutType.SPECIAL_FARE)
        }
    }

    private fun setIcon(@DrawableRes icon: Int) {
        ui.image.setImageResource(icon)
    }

    private fun setTitle(@StringRes title: Int) {
        ui.text.text = this.resources.getString(title)
    }
}
