/*
 * Builds an AlertDialog around one layout binding. Each setter fills in and shows views in that
 * binding and returns the builder, so calls chain. create() then wraps the binding root in a
 * Material dialog with a transparent style. Setters only make views visible and never hide them.
 * setCancelable and setOnCancel take effect only if called before create(), and buttons can
 * dismiss only after create() has stored the dialog.
 */
package ui.dialog2

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import coreui.R
import app.ext2.getLayoutInflater
import java.lang.ref.WeakReference
import ru.zenvinex.core.android.databinding.CoreDialogsZenvinexBinding

class DialogBuilder(private val context: Context) {
    /**
     * Inflated at construction, so every setter writes into the same views that create() later
     * attaches.
     */
    private val binding = CoreDialogsZenvinexBinding.inflate(context.getLayoutInflater())

    private var cancelable: Boolean = false
    /**
     * Holds nothing until create(), so a button click before that runs its action but dismisses
     * nothing.
     */
    private var dialogRef: WeakReference<AlertDialog> = WeakReference(null)
    /**
     * Runs from the cancel listener, which fires only when the dialog is cancelable and gets
     * cancelled.
     */
    private var onCancel: (() -> Unit)? = null

    fun create(): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(context, R.style.TransparentAlertDialog)
            .setView(binding.root)
            .setCancelable(cancelable)
            .setOnCancelListener { onCancel?.invoke() }
            .create()
        dialogRef = WeakReference(dialog)
        return dialog
    }

    fun setCancelable(): DialogBuilder = apply {
        cancelable = true
    }

    fun setImage(@DrawableRes drawableRes: Int): DialogBuilder = apply {
        binding.cardView.isVisible = true
        binding.iconImage.setImageResource(drawableRes)
    }

    fun setOnCancel(action: () -> Unit): DialogBuilder = apply {
        onCancel = action
    }

    /**
     * A null resource leaves the builder unchanged and the primary button hidden.
     */
    fun setPrimaryButtonRes(@StringRes textRes: Int?, action: (() -> Unit)? = null): DialogBuilder {
        val text = textRes?.let { context.getString(it) }
        if (text == null) return this
        return setPrimaryButtonText(text, action)
    }

    fun setPrimaryButtonText(text: String?, action: (() -> Unit)? = null): DialogBuilder = apply {
        if (text == null) return@apply
        binding.primaryButton.isVisible = true
        binding.primaryButton.text = text
        // The action runs before the dismiss, so it still sees the dialog showing.
        binding.primaryButton.setOnClickListener {
            action?.invoke()
            dialogRef.get()?.dismiss()
        }
    }

    fun setSecondaryButtonRes(@StringRes textRes: Int?, action: (() -> Unit)? = null): DialogBuilder {
        val text = textRes?.let { context.getString(it) }
        if (text == null) return this
        return setSecondaryButtonText(text, action)
    }

    fun setSecondaryButtonText(text: String?, action: (() -> Unit)?): DialogBuilder = apply {
        if (text == null) return@apply
        binding.secondaryButton.isVisible = true
        binding.secondaryButton.text = text
        binding.secondaryButton.setOnClickListener {
            action?.invoke()
            dialogRef.get()?.dismiss()
        }
    }

    /**
     * A null titleRes puts the message alone in messageText, as setMessageWithTitle does for a
     * missing title.
     */
    fun setMessageWithTitleRes(@StringRes messageRes: Int, @StringRes titleRes: Int?) = apply {
        val message = context.getString(messageRes)
        val title = titleRes?.let { context.getString(it) }
        setMessageWithTitle(message, title)
    }

    /**
     * Always uses the title and subtitle pair; the CharSequence title keeps any styling spans.
     */
    fun setMessageAndTitleSequence(message: String, titleSequence: CharSequence) = apply {
        binding.subtitleText.isVisible = true
        binding.titleText.isVisible = true
        binding.subtitleText.text = message
        binding.titleText.text = titleSequence
    }

    fun setMessageWithTitle(message: String, title: String? = null) = apply {
        // A blank title counts as none, and the message then goes to messageText instead of
        // subtitleText.
        if (title.isNullOrBlank()) {
            binding.messageText.isVisible = true
            binding.messageText.text = message
        } else {
            binding.subtitleText.isVisible = true
            binding.titleText.isVisible = true
            binding.subtitleText.text = message
            binding.titleText.text = title
        }
    }
}
