/*
 * Shows an empty-state page with an image, two text lines and an optional action button. These can
 * be set from XML attributes read in init or through the setters. The view binding is created
 * eagerly in the layout editor and lazily at runtime. Because init already calls setImage, the
 * lazy binding still inflates during construction. The button is shown only when its text is
 * non-blank.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext2.getLayoutInflater
import app.ext2.getStringFromTypedArray
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import res.Styleables
import ru.zenvinex.core.android.databinding.CoreViewEmptyPageBinding

class EmptyPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This delegate is declared above the init block, so it exists before init reads ui; Kotlin
     * runs initializers in textual order.
     */
    private val ui: CoreViewEmptyPageBinding by run<ViewBindingProperty<ViewGroup, CoreViewEmptyPageBinding>> {
        val onViewDestroyed: (CoreViewEmptyPageBinding) -> Unit = emptyVbCallback()
        // In edit mode the binding is created right away
        if (isInEditMode) {
            EagerViewBindingProperty(CoreViewEmptyPageBinding.inflate(context.getLayoutInflater(), this))
        } else {
            // The lambda ignores its ViewGroup argument and inflates the layout into this view on
            // first access.
            LazyViewBindingProperty(onViewDestroyed) { _: ViewGroup ->
                CoreViewEmptyPageBinding.inflate(
                    context.getLayoutInflater(), this
                )
            }
        }
    }

    var buttonText: String?
        get() = ui.actionButton.text.toString()
        set(value) {
            // Null or blank text, such as "  ", becomes null, which hides the button and keeps its
            // previous text; the getter still returns that hidden text.
            value
                ?.takeIf { it.isNotBlank() }
                .also {
                    if (it != null) {
                        ui.actionButton.setText(it)
                    }

                    ui.actionButton.visibility = if (it != null) VISIBLE else GONE
                }
        }
    /**
     * title is stored in the message view, and description is stored in the title view.
     */
    var title: String
        get() = ui.message.text.toString()
        set(value) {
            ui.message.setText(value)
        }
    var description: String
        get() = ui.title.text.toString()
        set(value) {
            ui.title.setText(value)
        }

    fun setImage(@DrawableRes res: Int) {
        ui.image.setImageResource(res)
    }

    fun setOnButtonClickListener(listener: (() -> Unit)?) {
        // Passing null removes the click listener.
        if (listener != null) ui.actionButton.setOnClickListener { listener() }
        else ui.actionButton.setOnClickListener(null)
    }

    fun setButtonText(@StringRes resId: Int) {
        buttonText = context.getString(resId)
    }

    fun setTitle(@StringRes resId: Int) {
        title = context.getString(resId)
    }

    fun setDescription(@StringRes resId: Int) {
        description = context.getString(resId)
    }

    init {
        this.context.obtainStyledAttributes(
            attrs, Styleables.EmptyPageView, 0, 0
        ).apply {
            // Without the image attribute, setImageResource receives resource id 0.
            setImage(getResourceId(Styleables.EmptyPageView_image, 0))
            title = context.getStringFromTypedArray(this, Styleables.EmptyPageView_title)
            description = context.getStringFromTypedArray(this, Styleables.EmptyPageView_description)
            buttonText = context.getStringFromTypedArray(this, Styleables.EmptyPageView_buttonText)
            // The typed array is recycled only after all four attributes are read, and it must not
            // be used after recycle.
            recycle()
        }
    }
}
