/*
 * A FrameLayout that fills itself at construction with one of two generated binding layouts, an
 * initial-text layout or an icon layout, chosen by the avatarType attribute and sized by
 * avatarSize. The constructor reads both attributes and calls showInitial or setIconType. Each of
 * these finds a static inflate method on its binding class by reflection, inflates with this view
 * as the parent, then hands the binding to a setSmallSize or setNormalSize overload. The
 * ResourceHelper delegate built from the context supplies the getDrawable and getColorStateList
 * calls used for the icon background. Neither public method removes children added earlier.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import ru.zenvinex.core.android.R
import ru.zenvinex.core.android.databinding.CoreViewAvatarIconBinding
import ru.zenvinex.core.android.databinding.CoreViewAvatarInitialBinding

class AvatarIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ResourceHelper by ResourceHelper.createResourceHelper(context) {

    init {
        // Attribute values are resolved from the XML attributes first, then from the defStyleAttr
        // theme attribute, then from defStyleRes.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AvatarIcon,
            defStyleAttr,
            defStyleRes,
        )
        // A missing avatarType gives 0, which is not AVATAR_INITIAL (1), so the icon layout is
        // used; a missing avatarSize gives 0, which is AVATAR_SMALL.
        val type = typedArray.getInt(R.styleable.AvatarIcon_avatarType, 0)
        val size = typedArray.getInt(R.styleable.AvatarIcon_avatarSize, 0)
        val initial = ""

        when (type) {
            AVATAR_INITIAL -> showInitial(size, initial)
            else -> setIconType(size)
        }

        // Recycling after the branch is safe because both values were already copied into locals.
        typedArray.recycle()
    }

    /**
     * Writes the normal dimension straight into the existing layout params and swaps the icon
     * background for the normal shape.
     */
    private fun setNormalSize(binding: CoreViewAvatarIconBinding) {
        binding.icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.avatar_icon_normal_size)
        binding.icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.avatar_icon_normal_size)
        binding.icon.background =
            getDrawable(R.drawable.bg_avatar_icon_normal)
                ?.also { drawable ->
                    val tintList = getColorStateList(R.color.avatar_icon_tint)
                    // When the tint list cannot be resolved, the drawable keeps its own colors.
                    if (tintList != null) {
                        drawable.setTintList(tintList)
                    }
                }
    }

    /**
     * Same as the normal-size overload, but uses the small dimension and the small background
     * shape.
     */
    private fun setSmallSize(binding: CoreViewAvatarIconBinding) {
        binding.icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.avatar_icon_small_size)
        binding.icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.avatar_icon_small_size)
        binding.icon.background =
            getDrawable(R.drawable.bg_avatar_icon_small)
                ?.also { drawable ->
                    val tintList = getColorStateList(R.color.avatar_icon_tint)
                    if (tintList != null) {
                        drawable.setTintList(tintList)
                    }
                }
    }

    /**
     * Only minimums are set here, so a text wider than the dimension can still make the initial
     * view larger.
     */
    private fun setNormalSize(binding: CoreViewAvatarInitialBinding) {
        binding.initialText.minWidth = resources.getDimensionPixelSize(R.dimen.avatar_icon_normal_size)
        binding.initialText.minHeight = resources.getDimensionPixelSize(R.dimen.avatar_icon_normal_size)
    }

    private fun setSmallSize(binding: CoreViewAvatarInitialBinding) {
        binding.initialText.minWidth = resources.getDimensionPixelSize(R.dimen.avatar_icon_small_size)
        binding.initialText.minHeight = resources.getDimensionPixelSize(R.dimen.avatar_icon_small_size)
    }

    /**
     * Inflates the initial layout into this view, sets its text, then sizes it; any size other
     * than 0 or 1 keeps the dimensions from the layout XML.
     */
    fun showInitial(size: Int, initial: String) {
        // Prefer inflate(inflater, parent, attachToParent), fall back to inflate(inflater, parent)
        val inflateWithAttach =
            try {
                // Boolean::class.java is the primitive boolean type, which matches the
                // attachToParent parameter of a generated inflate method.
                CoreViewAvatarInitialBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java,
                )
            } catch (e: NoSuchMethodException) {
                // A missing overload is not an error here; the null value sends control to the
                // two-argument fallback below.
                null
            }
        // The lambda holds the Method and calls it with a null receiver because inflate is static;
        // with attachToParent set to true, the root is added to the given parent.
        val inflate: (ViewGroup) -> CoreViewAvatarInitialBinding =
            inflateWithAttach?.let { method ->
                { parent: ViewGroup ->
                    method.invoke(null, LayoutInflater.from(parent.context), parent, true) as CoreViewAvatarInitialBinding
                }
            } ?: run {
                // Used only when the three-argument overload is absent.
                val inflateWithParent =
                    try {
                        CoreViewAvatarInitialBinding::class.java.getMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                        )
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                // When neither overload exists, this throws, and because the constructor calls
                // this method, inflating the view fails.
                inflateWithParent?.let { method ->
                    { parent: ViewGroup ->
                        method.invoke(null, LayoutInflater.from(parent.context), parent) as CoreViewAvatarInitialBinding
                    }
                } ?: throw Exception("No appropriate inflate method found for ${CoreViewAvatarInitialBinding::class.java}")
            }
        // Passing this makes AvatarIcon the parent that receives the inflated layout.
        val binding = inflate(this)

        binding.initialText.text = initial

        when (size) {
            AVATAR_SMALL -> setSmallSize(binding)
            AVATAR_NORMAL -> setNormalSize(binding)
        }
    }

    /**
     * Inflates the icon layout with the same reflective lookup as showInitial, then applies the
     * size.
     */
    fun setIconType(size: Int) {
        // Prefer inflate(inflater, parent, attachToParent), fall back to inflate(inflater, parent)
        val inflateWithAttach =
            try {
                CoreViewAvatarIconBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java,
                )
            } catch (e: NoSuchMethodException) {
                null
            }
        val inflate: (ViewGroup) -> CoreViewAvatarIconBinding =
            inflateWithAttach?.let { method ->
                { parent: ViewGroup ->
                    method.invoke(null, LayoutInflater.from(parent.context), parent, true) as CoreViewAvatarIconBinding
                }
            } ?: run {
                val inflateWithParent =
                    try {
                        CoreViewAvatarIconBinding::class.java.getMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                        )
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                inflateWithParent?.let { method ->
                    { parent: ViewGroup ->
                        method.invoke(null, LayoutInflater.from(parent.context), parent) as CoreViewAvatarIconBinding
                    }
                } ?: throw Exception("No appropriate inflate method found for ${CoreViewAvatarIconBinding::class.java}")
            }
        val binding = inflate(this)

        when (size) {
            AVATAR_SMALL -> setSmallSize(binding)
            AVATAR_NORMAL -> setNormalSize(binding)
        }
    }

    /**
     * AVATAR_INITIAL is compared only with avatarType, and AVATAR_SMALL and AVATAR_NORMAL only
     * with avatarSize, so AVATAR_INITIAL and AVATAR_NORMAL can share the value 1.
     */
    companion object {
        private const val AVATAR_INITIAL = 1
        private const val AVATAR_SMALL = 0
        private const val AVATAR_NORMAL = 1
    }
}
