/*
 * A compound text field built on LinearLayout: it inflates a binding with a label, an
 * InputEditText and a helper text, and exposes their text, colors, drawables and error state as
 * properties. The init block runs last and reads the styled attributes once, sending each value
 * through the same property setters that code uses, so XML values and code assignments have the
 * same side effects. Label and helper colors come from refreshTextColors, which picks normal,
 * error or disabled colors from the color fields, hasError and isEnabled. setError posts
 * applyHelperText, which may animate the change and then shows either the error text or hintText.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import app.ext2.getActivityOfView
import app.ext2.getStringFromTypedArray
import app.ext2.hideKeyboard
import app.ext2.obtainAttributes
import app.ui.helpers.TransitionStateTracker
import ru.zenvinex.core.android.databinding.CoreViewInputTextBinding
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import text.ColorResources
import text.DimenRes
import text.ResourceIds

open class TextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /*
    --ui views--
     */

    protected val ui: CoreViewInputTextBinding by lazy(UiInflater(context, this))

    /**
     * Kept for the life of the view so applyHelperText can see whether an earlier helper text
     * transition is still running before it starts another.
     */
    private val transitionListener: TransitionStateTracker = TransitionStateTracker()
    /**
     * Set in init; setStartDrawable reads drawableEnd from it again and returns doing nothing
     * while it is still null.
     */
    private var styledAttributes: TypedArray? = null
    /**
     * Width and height of the square bounds that setStartDrawable gives the start drawable.
     */
    private val drawableSize: Int = resources.getDimensionPixelSize(DimenRes.iconSize)

    /*
    --max lines--
     */

    private val maxLinesEditText: InputEditText = ui.input

    /**
     * Goes straight to the edit text; init sets it to 1 when the maxLines attribute is absent.
     */
    var maxLines: Int
        get() = maxLinesEditText.maxLines
        set(value) {
            maxLinesEditText.maxLines = value
        }

    /*
    --input type--
     */

    private val inputTypeEditText: InputEditText = ui.input

    /**
     * When the inputType attribute is absent, init writes back the edit text's own current
     * inputType, so it stays unchanged.
     */
    public var inputType: Int
        get() = inputTypeEditText.inputType
        set(value) {
            inputTypeEditText.inputType = value
        }

    /*
    --input text--
     */

    public var text: String
        get() = ui.input.getText().toString()
        set(value) {
            ui.input.setText(value)
        }

    /*
    --label--
     */

    var label: String? = null
        set(value) {
            field = value
            ui.label.setText(value)
            // GONE rather than INVISIBLE, so an empty or null label takes no layout space.
            ui.label.visibility = if (value.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        }

    /*
    --label hintText--
     */

    var helperText: String? = null
        set(value) {
            field = value
            ui.helperText.setText(value)
            ui.helperText.visibility = if (value.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        }

    /**
     * Kept apart from helperText so applyHelperText can bring it back when an error is cleared;
     * setting it replaces whatever helper text is shown, an error message included, but leaves
     * hasError as it was.
     */
    var hintText: String? = null
        set(value) {
            field = value
            helperText = value
        }

    /**
     * When false, applyHelperText changes the helper text at once with no transition.
     */
    var hintAnimationEnabled = true

    /*
    --placeHolder
     */

    var placeHolder: String? = null
        set(value) {
            field = value
            // The placeholder is the edit text's own hint, shown while the field is empty.
            ui.input.hint = value
        }

    /*
    --drawables--
     */

    var inputBackground: Drawable by ui.input::background

    /**
     * Uses absolute left/right slots with explicit bounds: the start drawable is sized
     * drawableSize by drawableSize, and drawableEnd is reloaded from the stored attributes at its
     * intrinsic size and tinted with this view's backgroundTintList.
     */
    fun setStartDrawable(drawableStart: Drawable) {
        val typedArray = styledAttributes ?: return
        val endDrawable = typedArray.getDrawable(ResourceIds.TextInputEditText_drawableEnd)

        endDrawable?.setTintList(backgroundTintList)
        endDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        drawableStart.setBounds(0, 0, drawableSize, drawableSize)

        ui.input.setCompoundDrawables(drawableStart, null, endDrawable, null)
    }

    /**
     * Clears all four relative compound drawables, including any drawableEnd set from attributes.
     */
    fun clearDrawables() {
        ui.input.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
    }

    /*
    --colors--
     */

    public var inputTextColor: Int = ui.input.textColors.defaultColor
        set(value) {
            field = value
            ui.input.setTextColor(value)
        }

    /**
     * Starts equal to the input's default text color and is handed to the edit text, which owns
     * the input's error coloring.
     */
    public var inputTextErrorColor: Int = ui.input.textColors.defaultColor
        set(value) {
            field = value
            ui.input.inputTextErrorColor = value
        }

    /**
     * The setter calls refreshTextColors instead of coloring the label directly, because the color
     * shown depends on hasError and isEnabled.
     */
    public var labelTextColor: Int = ui.label.textColors.defaultColor
        set(value) {
            field = value
            refreshTextColors()
        }

    public var labelErrorTextColor: Int = ui.label.textColors.defaultColor
        set(value) {
            field = value
            refreshTextColors()
        }

    public var placeholderTextColor: Int = ui.input.hintTextColors.defaultColor
        set(value) {
            field = value
            ui.input.setHintTextColor(value);
        }
    public var placeholderErrorTextColor: Int = ui.input.hintTextColors.defaultColor
        set(value) {
            field = value
            ui.input.inputPlaceHolderErrorColor = value
        }

    public var inputHintTextColor: Int = ui.helperText.textColors.defaultColor
        set(value) {
            field = value
            refreshTextColors()
        }

    public var inputHintErrorTextColor: Int = ui.helperText.textColors.defaultColor
        set(value) {
            field = value
            refreshTextColors()
        }

    /**
     * Sent to the edit text, which handles input and placeholder error colors, while
     * refreshTextColors recolors the label and helper text here.
     */
    public var hasError: Boolean = false
        set(value) {
            field = value
            ui.input.hasError = value
            refreshTextColors()
        }

    /*
    other
     */

    public var errorText: String? = null

    /**
     * Also enables the inner edit text, and refreshTextColors switches the label and helper text
     * to disabledColor when disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ui.input.isEnabled = enabled
        refreshTextColors()
    }

    /**
     * Set on both so taps that land on the edit text reach the same listener as taps on the
     * container.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        editText.setOnClickListener(l)
    }

    public val editText: InputEditText
        get() = ui.input

    /**
     * Posted to the view's message queue, so the change runs on a later UI pass; null or "" clears
     * the error and shows hintText again, while "Required" shows that text and sets hasError.
     */
    public fun setError(s: String?) {
        post { applyHelperText(s) }
    }

    /**
     * Clears the error first, so the new hint shows in normal colors rather than error colors.
     */
    public fun setHint(hint: String) {
        hasError = false
        hintText = hint
    }

    /**
     * A non-null value installs an editor action listener on the edit text; null removes any
     * editor action listener, even one set on editText directly.
     */
    public var onOkClicked: (() -> Unit)? = null
        set(value) {
            field = value

            if (value != null) {
                editText.setOnEditorActionListener(
                    TextView.OnEditorActionListener { view, actionId, event ->
                        onEditorAction(this, value, view, actionId, event)
                    }
                )
            } else {
                editText.setOnEditorActionListener(null)
            }
        }

    /*
    --helpers--
     */

    private fun applyColorAttributes(attr: TypedArray) {
        // Only attributes that are present override the defaults taken from the inflated views,
        // except inputHintErrorTextColor, which is always set.
        attr.getDrawable(ResourceIds.TextInputEditText_inputBackground)?.let {
            inputBackground = it
        }
        attr.bindColorAttribute(ResourceIds.TextInputEditText_labelTextColor) {
            labelTextColor = it
        }
        attr.bindColorAttribute(ResourceIds.TextInputEditText_labelErrorTextColor) {
            labelErrorTextColor = it
        }
        attr.bindColorAttribute(ResourceIds.TextInputEditText_placeholderTextColor) {
            placeholderTextColor = it
        }
        attr.bindColorAttribute(ResourceIds.TextInputEditText_placeholderErrorTextColor) {
            placeholderErrorTextColor = it
        }

        attr.bindColorAttribute(ResourceIds.TextInputEditText_inputTextColor) {
            inputTextColor = it
        }
        attr.bindColorAttribute(ResourceIds.TextInputEditText_inputTextErrorColor) {
            inputTextErrorColor = it
        }
        attr.bindColorAttribute(ResourceIds.TextInputEditText_inputHintTextColor) {
            inputHintTextColor = it
        }
        // Fallback used when no helper error color is given in XML.
        val defaultRedErrorColor = ContextCompat.getColor(context, ColorResources.errorColor)
        inputHintErrorTextColor = attr.getColor(ResourceIds.TextInputEditText_inputHintErrorTextColor, defaultRedErrorColor)
    }

    /**
     * Relative start/end slots use intrinsic bounds; both drawables take this view's
     * backgroundTintList, which may be null.
     */
    private fun applyDrawableAttributes(attr: TypedArray) {
        val start = attr.getDrawable(ResourceIds.TextInputEditText_drawableStart)
        val end = attr.getDrawable(ResourceIds.TextInputEditText_drawableEnd)
        start?.setTintList(backgroundTintList)
        end?.setTintList(backgroundTintList)
        ui.input.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null)
    }

    /**
     * The local named padding holds the minHeight dimension, and that dimension is also the return
     * value.
     */
    private fun applyEditTextAttributes(styledAttrs: TypedArray): Int {
        editText.setAutofillHints(styledAttrs.getString(ResourceIds.TextInputEditText_autofillHints))
        var padding = 0

        styledAttrs.let { typedArray ->

            editText.importantForAutofill = typedArray.getInt(ResourceIds.TextInputEditText_importantForAutofill, 0)

            // Keeps the edit text's current imeOptions when the attribute is absent.
            editText.imeOptions = typedArray.getInt(ResourceIds.TextInputEditText_imeOptions, editText.imeOptions)
            editText.freezesText = typedArray.getBoolean(ResourceIds.TextInputEditText_freezesText, false)
            editText.isSaveEnabled = typedArray.getBoolean(ResourceIds.TextInputEditText_saveEnabled, true)
            editText.isFocusable = typedArray.getBoolean(ResourceIds.TextInputEditText_focusable, true)
            editText.isFocusableInTouchMode = typedArray.getBoolean(ResourceIds.TextInputEditText_focusableInTouchMode, true)
            editText.isLongClickable = typedArray.getBoolean(ResourceIds.TextInputEditText_longClickable, false)

            // Added to both top and bottom: with extraVerticalPadding 8px and paddings of 12px,
            // top and bottom both become 20px.
            val extraPadding = typedArray.getDimension(ResourceIds.TextInputEditText_extraVerticalPadding, 0F).toInt()

            if (extraPadding != 0) {
                editText.setPadding(
                    editText.paddingLeft,
                    editText.paddingTop + extraPadding,
                    editText.paddingRight,
                    editText.paddingBottom + extraPadding
                )
            }

            padding = typedArray.getDimension(ResourceIds.TextInputEditText_minHeight, 0F).toInt()
        }

        // Only a positive value is applied, so the edit text keeps its own minimum height when the
        // attribute is absent or zero.
        if (padding > 0) {
            editText.minHeight = padding
        }

        return padding
    }

    private fun applyTextAttributes(typedArray: TypedArray) {
        text = getStringFromTypedArray(context, typedArray, ResourceIds.TextInputEditText_text)
        label = getStringFromTypedArray(context, typedArray, ResourceIds.TextInputEditText_label)
        placeHolder = getStringFromTypedArray(context, typedArray, ResourceIds.TextInputEditText_placeholder)
        // Set before the error so that an error shown from XML replaces it, and clearing that
        // error later restores it.
        hintText = getStringFromTypedArray(context, typedArray, ResourceIds.TextInputEditText_hintText)
        val error = getStringFromTypedArray(context, typedArray, ResourceIds.TextInputEditText_errorText)
        // Skipped when empty because applyHelperText would otherwise set hasError to false and
        // replace the hint with hintText again.
        if (error.isNotNullOrEmpty()) {
            applyHelperText(error)
        }
    }

    /**
     * The hasValue check leaves existing colors alone for absent attributes; getColorOrThrow
     * throws when the value is not a color.
     */
    private fun TypedArray.bindColorAttribute(attr: Int, block: (Int) -> Unit) {
        if (hasValue(attr)) {
            block(getColorOrThrow(attr))
        }
    }

    /**
     * Hides the keyboard for every editor action, but returns true only for IME_ACTION_DONE after
     * calling onOk; for any other action it returns false, which leaves the action unhandled.
     */
    private fun onEditorAction(
        view: TextInputView,
        onOk: () -> Unit,
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        hideKeyboard(view.getActivityOfView())

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onOk.invoke()
            return true
        }

        return false
    }

    /**
     * beginDelayedTransition on this view animates the layout changes that follow, such as the
     * helper text turning visible or gone.
     */
    private fun applyHelperText(helperText: String?) {
        // Animates the helper text change unless a transition is already running
        if (hintAnimationEnabled && !transitionListener.isTransitionRunning) {
            val hintAnimationTransition = AutoTransition(
            ).also {
                it.addListener(transitionListener)
            }

            TransitionManager.beginDelayedTransition(this, hintAnimationTransition)
        }

        // For "" the shown helper text falls back to hintText and hasError becomes false; for
        // "Invalid" it shows "Invalid" with hasError true.
        if (helperText.isNullOrEmpty()) {
            this.helperText = this.hintText
            hasError = false
        } else {
            this.helperText = helperText
            hasError = true
        }
    }

    /**
     * Only the label and helper text are colored here; the input and placeholder error colors go
     * through the edit text's hasError.
     */
    private fun updateTextColors() {
        if (hasError) {
            ui.label.setTextColor(labelErrorTextColor)
            ui.helperText.setTextColor(inputHintErrorTextColor)
        } else {
            ui.label.setTextColor(labelTextColor)
            ui.helperText.setTextColor(inputHintTextColor)
        }
    }

    /**
     * The disabled state wins over the error state: a disabled field with an error still shows
     * disabledColor.
     */
    private fun refreshTextColors() {
        if (isEnabled) {
            updateTextColors()
        } else {
            val disableTextColor = ContextCompat.getColor(context, ColorResources.disabledColor)
            ui.label.setTextColor(disableTextColor)
            ui.helperText.setTextColor(disableTextColor)
        }
    }

    private fun init(attrs: AttributeSet?) {
        val typedArray = obtainAttributes(attrs, ResourceIds.TextInputEditText)
        styledAttributes = typedArray
        typedArray.let {
            // Applied first so that the color refreshes from later setters already see the right
            // enabled state.
            this.isEnabled = it.getBoolean(ResourceIds.TextInputEditText_enabled, true)

            this.inputType = it.getInt(ResourceIds.TextInputEditText_inputType, editText.inputType)
            this.maxLines = it.getInt(ResourceIds.TextInputEditText_maxLines, 1)
            this.editText.isVerticalScrollBarEnabled = false

        // A value of -1 means no limit and adds no filter; otherwise the new array replaces any
        // filters the edit text already had.
        val maxLength = it.getInt(ResourceIds.TextInputEditText_maxLength, -1)
        if (maxLength != -1) {
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        // Present only when the attribute is set, in which case only the listed characters are
        // accepted through the key listener.
        it.getString(ResourceIds.TextInputEditText_digits)?.let {
            editText.keyListener = DigitsKeyListener.getInstance(it)
        }

        // Colors load before the text attributes, so an errorText from XML calls refreshTextColors
        // with the XML error colors already in place.
        applyEditTextAttributes(it)
        applyColorAttributes(it)
        applyTextAttributes(it)
        applyDrawableAttributes(it)

        }
    }

    /**
     * Attaches the inflated layout to this view. It first runs during construction, when
     * maxLinesEditText reads ui.input.
     */
    private class UiInflater(
        private val context: Context,
        private val view: TextInputView
    ) : Function0<CoreViewInputTextBinding> {

        /**
         * With attachToRoot true, the inflated layout is added as a child of this LinearLayout.
         */
        override fun invoke(): CoreViewInputTextBinding {
            return CoreViewInputTextBinding.inflate(LayoutInflater.from(context), view, true)
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so placing this last means
     * every color field and transitionListener already holds its default when the setters called
     * from init read them.
     */
    init {
        init(attrs)
    }
}
