/*
 * Shows a bottom sheet whose image, texts, buttons, close button and background are described by a
 * DataBinder held in the fragment's arguments, with a custom view from createContentView below
 * them. Constructors copy the binder into a new arguments Bundle; onCreateView reads it back,
 * hides each element whose value is null and routes button clicks to the content object.
 */
package bottomsheet.popup

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.core.text.Text
import app.ui.colors.getColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.zenvinex.bottomsheetpopup.databinding.BspZenvinexBottomSheetDialogFragmentBinding
import text.asText

@Suppress("MemberVisibilityCanBePrivate")
open class BottomSheetPopupFragment : BottomSheetDialogFragment {

    /**
     * The framework recreates fragments through this constructor; dataBinder is then readable only
     * if the restored arguments still hold it.
     */
    constructor() : super()

    constructor(binder: DataBinder) : super() {
        // Must come before the dataBinder assignment, because the delegate's setter writes into
        // arguments and throws when they are null.
        arguments = Bundle()
        // copy() is shallow, so later field changes on the caller's binder don't reach the
        // fragment, but Text objects are shared.
        dataBinder = binder.copy()
    }

    /**
     * Lets callers fill a new DataBinder in place, e.g. BottomSheetPopupFragment { title = t },
     * then goes through the copying constructor.
     */
    constructor(
        block: DataBinder.() -> Unit
    ) : this(DataBinder().apply(block))

    /**
     * Every read goes to the arguments Bundle; the private setter leaves the constructor as the
     * only writer.
     */
    protected var dataBinder: DataBinder by ArgumentDelegateCopy(DATA_BINDER)
        private set

    open fun createContentView(): BottomSheetContent = EmptyContent()

    open override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = BspZenvinexBottomSheetDialogFragmentBinding.inflate(inflater, container, false)
        val viewBinding = binding.baseBinding
        val binder = dataBinder
        val contentViewProvider = createContentView()

        viewBinding.topImage.visibility = if (binder.topImage != null) View.VISIBLE else View.GONE
        binder.topImage?.let { viewBinding.topImage.setImageResource(it) }

        viewBinding.titleView.apply {
            visibility = if (binder.title != null) View.VISIBLE else View.GONE
            text = binder.title?.formatText()
        }

        viewBinding.descriptionView.apply {
            visibility = if (binder.description != null) View.VISIBLE else View.GONE
            text = binder.description?.formatText()
        }

        viewBinding.timeDescriptionView.apply {
            visibility = if (binder.timeDescription != null) View.VISIBLE else View.GONE
            text = binder.timeDescription?.formatText()
        }

        // Each button is shown only when its label is set; clicks go to the content object, whose
        // defaults run its cancel action.
        viewBinding.submitButton.bindButton(binder.submitButtonText?.formatText()) {
            contentViewProvider.onSubmitClick()
        }

        viewBinding.additionalButton.bindButton(binder.additionalButtonText?.formatText()) {
            contentViewProvider.onAdditionalClick()
        }

        viewBinding.cancelButton.bindButton(binder.cancelButtonText?.formatText()) {
            contentViewProvider.onCancelClick()
        }

        viewBinding.closeButton.apply {
            visibility = if (binder.showCloseButton) View.VISIBLE else View.GONE
            // Dismisses the fragment directly, without going through the content's onCancelClick.
            if (binder.showCloseButton) setOnClickListener { dismissSheet() }
        }

        binder.buttonSectionBackground?.let {
            viewBinding.contentLayout.setBackgroundColor(
                getColor(
                    viewBinding.root.context, it
                )
            )
        }

        // The custom view is added after the fixed elements are bound, using the inflated root's
        // context.
        viewBinding.sheetContainer.addView(contentViewProvider.createView(viewBinding.root.context))

        return binding.root
    }


    private fun dismissSheet() {
        this.dismiss()
    }

    private fun Button.bindButton(label: String?, action: () -> Unit) {
        visibility = if (label != null) View.VISIBLE else View.GONE
        if (visibility == View.VISIBLE) {
            text = label
            setOnClickListener { action() }
        }
    }

    /**
     * requireContext throws when the fragment is not attached; here it is called from
     * onCreateView.
     */
    protected fun Text.formatText(): String {
        return asText(requireContext())
    }

    data class DataBinder(
        var topImage: Int? = null,
        var title: Text? = null,
        var description: Text? = null,
        var timeDescription: Text? = null,
        var submitButtonText: Text? = null,
        var additionalButtonText: Text? = null,
        var cancelButtonText: Text? = null,
        var showCloseButton: Boolean = false,
        var buttonSectionBackground: Int? = null
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Field order here must match the read order in createFromParcel exactly; e.g. topImage =
         * 5 writes 1 then 5, while null writes just 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // Nullable ints are written as a presence flag followed by the value
                val image = topImage
                if (image == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(image)
                }
                writeSerializable(title)
                writeSerializable(description)
                writeSerializable(timeDescription)
                writeSerializable(submitButtonText)
                writeSerializable(additionalButtonText)
                writeSerializable(cancelButtonText)
                // The Boolean travels as 1 or 0 and is read back as readInt() != 0.
                writeInt(if (showCloseButton) 1 else 0)
                val background = buttonSectionBackground
                if (background == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(background)
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<DataBinder> {
                override fun createFromParcel(source: Parcel) = with(source) {
                    // Named arguments are evaluated in source order, so the reads follow the write
                    // order; a presence flag of 0 means null, otherwise the next int is the value.
                    DataBinder(
                        topImage = if (readInt() == 0) null else readInt(),
                        title = readSerializable() as Text?,
                        description = readSerializable() as Text?,
                        timeDescription = readSerializable() as Text?,
                        submitButtonText = readSerializable() as Text?,
                        additionalButtonText = readSerializable() as Text?,
                        cancelButtonText = readSerializable() as Text?,
                        showCloseButton = readInt() != 0,
                        buttonSectionBackground = if (readInt() == 0) null else readInt()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<DataBinder>(size)
            }
        }

    }

    companion object {
        private const val DATA_BINDER = "DATA_BINDER"
    }

}
