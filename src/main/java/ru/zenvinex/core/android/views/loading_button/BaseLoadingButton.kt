/*
 * A button that puts a loader in place of its label while work runs. Init inflates a
 * MaterialButton from the subclass's layout, adds it at index 0 and then applies the text
 * attribute. The loader binding is inflated into the same frame only the first time loading is
 * set. Enabled state and click listeners go to the inner button, and buttonText keeps the label so
 * that clearing loading can restore it.
 */
package ru.zenvinex.core.android.views.loading_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.content.withStyledAttributes
import androidx.viewbinding.ViewBinding
import app.ext2.getStringFromTypedArray
import app.ext2.inflateLayout
import com.google.android.material.button.MaterialButton
import kotlin.properties.Delegates
import ru.zenvinex.core.android.R
import ru.zenvinex.core.android.databinding.CoreViewLoadingButtonBinding

abstract class BaseLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {

    // The binding's inflate method is looked up at runtime; the variant taking attachToParent is preferred
    private val uiBinding by lazy {
        // If the three-argument method is missing, the two-argument variant is tried next, and an
        // Exception is thrown when neither exists.
        val inflateAttachingMethod = try {
            CoreViewLoadingButtonBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )
        } catch (e: NoSuchMethodException) {
            null
        }
        // Passing true makes the inflated views join this frame. Because the text button was
        // already added at index 0, the loader views sit above it in drawing order.
        val inflateAttaching: ((ViewGroup) -> ViewBinding)? = inflateAttachingMethod?.let { method ->
            { parent: ViewGroup ->
                method.invoke(
                    null,
                    LayoutInflater.from(parent.context),
                    parent,
                    true,
                ) as CoreViewLoadingButtonBinding
            }
        }
        val inflate = inflateAttaching ?: run {
            val inflateMethod = try {
                CoreViewLoadingButtonBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                )
            } catch (e: NoSuchMethodException) {
                null
            }
            inflateMethod?.let { method ->
                { parent: ViewGroup ->
                    method.invoke(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                    ) as CoreViewLoadingButtonBinding
                }
            } ?: throw Exception("No appropriate inflate method found for ${CoreViewLoadingButtonBinding::class.java}")
        }
        // The lambda receives this frame, so the binding's root views end up inside the button
        // itself.
        inflate(this) as CoreViewLoadingButtonBinding
    }

    /**
     * Holds the real label while loading blanks the visible text, and is the value that getText
     * returns.
     */
    private var buttonText = ""

    /**
     * Assigned by addTextButton in init. Reading it before that throws IllegalStateException.
     */
    private var textButton: MaterialButton by Delegates.notNull()

    /**
     * Setting true shows the loader, swaps the label for a single space and disables the inner
     * button through the setEnabled override. Setting false reverses each step using buttonText.
     * The first assignment triggers the lazy loader inflation.
     */
    var loading = false
        set(value) {
            field = value
            uiBinding.loader.visibility = if (value) View.VISIBLE else View.GONE
            if (value) {
                textButton.text = " "
                isEnabled = false
            } else {
                textButton.text = buttonText
                isEnabled = true
            }
        }

    /**
     * addTextButton must run first, because setText writes to textButton.
     */
    init {
        addTextButton()
        context.withStyledAttributes(attrs, R.styleable.LoadingButton) {
            setText(context.getStringFromTypedArray(this, R.styleable.LoadingButton_text))
        }
    }

    /**
     * buttonLayoutId is called while this base constructor runs, before any subclass initializer.
     * It works only because subclasses return a constant from a getter rather than a stored field.
     */
    private fun inflateTextButton(): MaterialButton = context.inflateLayout(
        buttonLayoutId,
    ) as MaterialButton

    private fun addTextButton() {
        textButton = inflateTextButton()
        // The button takes the full frame width and its own wrapped height.
        textButton.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        addView(textButton, 0)
    }

    fun getBtn(): MaterialButton = textButton

    fun getText() = buttonText

    /**
     * Routes enabled state to the inner MaterialButton. The loading setter depends on this.
     */
    override fun setEnabled(enabled: Boolean) {
        textButton.isEnabled = enabled
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        textButton.setOnClickListener(onClickListener)
    }

    /**
     * Updates both the shown text and the stored copy. If called while loading, the real label
     * appears over the loader until loading is cleared.
     */
    fun setText(value: String) {
        textButton.text = value
        buttonText = value
    }

    @get:LayoutRes
    abstract val buttonLayoutId: Int
}
