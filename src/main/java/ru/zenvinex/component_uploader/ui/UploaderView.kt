/*
 * Wraps an inflated layout as a file-upload widget that mirrors one uploader's state from an
 * UploaderController. bind resolves the uploader id, routes container clicks and list actions to
 * the controller, and stores the controller's LiveData. The view observes that LiveData only while
 * a lifecycle owner can be found. Each state update refreshes the file list, clears a shown error
 * once files exist, and switches the status row between the ready text and the max-size or
 * max-count message. The title row shows either the hint or the error text, and the subtitle holds
 * the label, which gets a suffix when the isRequired attribute is set.
 */
package ru.zenvinex.component_uploader.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import rw.ViewBindingLazy
import app.ui.colors.getColor
import app.ext2.inflateInto
import app.ext2.observeNonNull
import app.ext2.obtainAttributes
import app.upload.ui.ComponentUploaderLayoutIds
import app.upload.ui.ItemColors
import res.R
import app.upload.ui.UploaderStrings
import ru.zenvinex.component_uploader.ui.databinding.ComponentUploaderViewBinding
import uploader.UploaderController
import uploader.UploaderViewState
import app.upload.UploadAvailability

/**
 *  Интеграционный виджет добавления файлов.
 */
class UploaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ComponentUploaderViewBinding.bind(view) }

    /**
     * Changed only through setError; updateState resets it to false as soon as the list holds at
     * least one file.
     */
    var hasError = false
        private set

    private val defaultHintColor = getColor(context, ItemColors.defaultHint)
    private val errorColor = getColor(context, ItemColors.errorOutline)

    /**
     * Read from the attributes before label is assigned, so the required suffix is already applied
     * when the view is inflated.
     */
    private var isRequired = false

    var hint: String? = null
        set(value) {
            field = value
            ui.titleView.text = value
        }

    /**
     * Kept alongside stateSubscription so unsubscribeFromState removes exactly the observer that
     * was added to this source.
     */
    private var stateSource: LiveData<UploaderViewState>? = null
    private var stateSubscription: Observer<UploaderViewState>? = null

    init {
        inflateInto(ComponentUploaderLayoutIds.uploaderView)
        orientation = VERTICAL

        // Runs after inflation because the label and hint setters write straight into the bound
        // views.
        readAttributes(attrs)
    }

    /**
     * For a value "Name" the result is "Name", a space, then the required-suffix string.
     */
    private fun appendSuffix(value: String) = "$value ${context.getString(UploaderStrings.requiredSuffix)}"

    private fun readAttributes(set: AttributeSet?) {
        val array = obtainAttributes(set, R.styleable.UploaderView)
        isRequired = array.getBoolean(R.styleable.UploaderView_isRequired, false)
        // isRequired must be assigned before this line, since the label setter checks it to decide
        // on the suffix.
        label = array.getString(R.styleable.UploaderView_label)
        hint = array.getString(R.styleable.UploaderView_hint)
        array.recycle()
    }

    /**
     * Подключает обработчик изменения состояния виджета.
     */
    private fun subscribeToState() {
        // The null check stops a second call from adding another observer; with no lifecycle owner
        // or no source yet, the field stays null so a later call can retry.
        if (stateSubscription == null) {
            stateSubscription = findViewTreeLifecycleOwner()?.let { owner ->
                stateSource?.observeNonNull(owner, ::updateState)
            }
        }
    }

    /**
     *  Удаляет обработчик изменения состояния.
     */
    private fun unsubscribeFromState() {
        if (stateSubscription != null) {
            stateSubscription?.let { subscription ->
                stateSource?.removeObserver(subscription)
            }
            // Cleared so that onAttachedToWindow can subscribe again after the view is
            // re-attached.
            stateSubscription = null
        }
    }

    private fun showReady() {
        ui.container.isEnabled = true
        ui.iconView.visibility = View.VISIBLE
        ui.statusView.text = ui.statusView.context.getString(UploaderStrings.uploadButton)
        ui.statusView.setTextColor(getColor(ui.statusView.context, ItemColors.readyText))
    }

    private fun showError(messageRes: Int) {
        ui.container.isEnabled = false
        ui.iconView.visibility = View.GONE
        ui.statusView.text = ui.statusView.context.getString(messageRes)
        ui.statusView.setTextColor(getColor(ui.statusView.context, ItemColors.errorText))
    }

    private fun updateState(state: UploaderViewState) {
        // Обновляем список файлов.
        val images = state.state.files
        ui.listView.setItems(images)

        // Показываем список, если хотя бы что-то было загружено.
        ui.listView.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        // A non-empty list satisfies the widget, so a shown error is cleared; an empty list leaves
        // hasError unchanged.
        if (hasError && images.isNotEmpty()) {
            setError(false)
        }

        // Обновляем виджет исходя из доступности загрузки новых файлов.
        when (state.state.uploadAvailability) {
            UploadAvailability.AVAILABLE -> showReady()
            UploadAvailability.MAX_SIZE -> showError(UploaderStrings.maxSizeError)
            UploadAvailability.MAX_COUNT -> showError(UploaderStrings.maxCountError)
            else -> Unit
        }
    }

    /**
     * Привязывает контроллер к виджету: нажатие на кнопку загрузки и действия со списком файлов
     * передаются контроллеру, а виджет подписывается на состояние загрузчика.
     *
     * @param delegate контроллер загрузчиков
     * @param uploaderId идентификатор загрузчика; если `null`, используется id виджета
     */
    fun bind(delegate: UploaderController, uploaderId: Int?) {
        // Falls back to the view id, so a widget declared with an id needs no explicit uploaderId.
        val resolvedUploaderId = uploaderId ?: this.id
        stateSource = delegate.observeUploader(resolvedUploaderId)

        ui.container.setOnClickListener {
            delegate.loadFiles(resolvedUploaderId)
        }

        ui.listView.setFileActions(
            refreshFile = { file ->
                delegate.updateFile(resolvedUploaderId, file)
            },
            removeFile = { file ->
                delegate.addFile(resolvedUploaderId, file)
            }
        )

        // Does nothing if no lifecycle owner is reachable yet; onAttachedToWindow calls it again
        // once the view is attached.
        subscribeToState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Вдруг были прикрепили до появления lifecycleOwner?
        subscribeToState()
    }

    override fun onDetachedFromWindow() {
        // Removed before super so the LiveData stops delivering states to a detached view.
        unsubscribeFromState()
        super.onDetachedFromWindow()
    }

    /**
     * Переключает отображение ошибки: вместо подсказки показывается текст ошибки цветом ошибки.
     */
    fun setError(value: Boolean) {
        hasError = value
        if (hasError) {
            ui.titleView.text = context.getString(UploaderStrings.errorMessage)
            ui.titleView.setTextColor(errorColor)
        } else {
            ui.titleView.text = hint
            ui.titleView.setTextColor(defaultHintColor)
        }
    }

    /**
     * Текст метки (название) загрузчика.
     */
    var label: String?
        get() = ui.subtitleView.text.toString()
        set(value) {
            // For a required widget a non-null label gets the suffix, and a null value stays null.
            ui.subtitleView.text = if (isRequired) value?.let { appendSuffix(it) } else value
        }
}
