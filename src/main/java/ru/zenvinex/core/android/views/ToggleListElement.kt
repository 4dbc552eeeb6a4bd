/*
 * A horizontal row that pairs a label with a switch and acts as a Checkable whose checked state is
 * stored only in the switch. Construction inflates the binding into this layout, then reads the
 * label text, the label appearance and the initial checked state from styled attributes, and makes
 * the whole row clickable. A click flips the switch and then reports the new value to
 * toggleListener, while setChecked and toggle change the switch without calling the listener.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import text.ResourceIds
import ru.zenvinex.core.android.databinding.ToggleListElementBinding

class ToggleListElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), Checkable {

    /**
     * Initializers run in declaration order, so the orientation is already horizontal when the
     * binding is inflated below.
     */
    init {
        orientation = HORIZONTAL
    }

    /**
     * Declared between the two init blocks so that the second one, and the setChecked call in it,
     * can use the binding.
     */
    private val binding: ToggleListElementBinding = inflateBinding()

    private var labelResId: Int = 0

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            ResourceIds.toggleListElementStyleable,
            defStyleAttr,
            defStyleRes
        )

        // A resource id takes precedence; for plain text or a missing attribute getResourceId
        // returns 0, and the raw text is used instead, which may be null.
        labelResId = styledAttributes.getResourceId(ResourceIds.labelTextAttr, 0)
        binding.labelView.text = if (labelResId == 0) {
            styledAttributes.getText(ResourceIds.labelTextAttr)
        } else {
            context.getString(labelResId)
        }

        // Falls back to 0 when the attribute is absent.
        binding.labelView.setTextAppearance(
            styledAttributes.getResourceId(
                ResourceIds.labelAppearanceAttr,
                0
            )
        )

        // Goes through setChecked, so the value is written straight to the switch.
        isChecked = styledAttributes.getBoolean(ResourceIds.checkedAttr, false)

        // Called only after the last attribute read, because the array must not be used once
        // recycled.
        styledAttributes.recycle()

        setOnClickListener { onToggleClick(it) }
    }

    // Inflates the binding through reflection, preferring inflate(LayoutInflater, ViewGroup, Boolean)
    private fun inflateBinding(): ToggleListElementBinding {
        val bindingClass: Class<ToggleListElementBinding> = ToggleListElementBinding::class.java

        // A missing three-argument inflate turns into null, so the two-argument form can be tried
        // next.
        val inflateWithAttachToRootMethod = try {
            bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            null
        }

        if (inflateWithAttachToRootMethod != null) {
            // The static method is invoked with a null receiver, and attachToRoot true places the
            // inflated views inside this layout.
            return inflateWithAttachToRootMethod.invoke(
                null,
                LayoutInflater.from(this.context),
                this,
                true
            ) as ToggleListElementBinding
        }

        val inflateWithoutAttachToRootMethod = try {
            bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java
            )
        } catch (e: NoSuchMethodException) {
            null
        }

        if (inflateWithoutAttachToRootMethod != null) {
            return inflateWithoutAttachToRootMethod.invoke(
                null,
                LayoutInflater.from(this.context),
                this
            ) as ToggleListElementBinding
        }

        // Reached only when neither inflate signature exists.
        throw Exception("No appropriate inflate method found for $bindingClass")
    }

    override fun isChecked(): Boolean {
        return binding.toggleSwitch.isChecked
    }

    override fun setChecked(checked: Boolean) {
        binding.toggleSwitch.isChecked = checked
    }

    override fun toggle() {
        this.binding.toggleSwitch.toggle()
    }

    fun setLabelText(@StringRes resId: Int) {
        this.setLabelText(this.context.getString(resId))
    }

    fun setLabelText(text: CharSequence) {
        this.binding.labelView.apply {
            this.text = text
            // The link movement method is set only when at least one ClickableSpan is present, so
            // a plain String leaves the current movement method unchanged.
            if (text is Spanned && text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty()) {
                this.movementMethod = LinkMovementMethod()
            }
        }
    }

    fun setLabelTextAppearance(@StyleRes resId: Int) {
        binding.labelView.setTextAppearance(resId)
    }

    var toggleListener: ((Boolean) -> Unit)? = null

    private fun onToggleClick(view: View) {
        toggle()
        toggleListener?.invoke(isChecked);
    }
}
