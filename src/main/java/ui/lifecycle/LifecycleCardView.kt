package ui.lifecycle

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper

/**
 * Card view with its own lifecycle and ViewModel store, driven by attaching to and detaching from a window.
 */
@SuppressLint("ViewConstructor")
open class LifecycleCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    layoutId: Int?
) : CardView(context, attrs, defStyleAttr), LifecycleOwner, ViewModelStoreOwner, ResourceHelper by ResourceHelper.createResourceHelper(context){

    /**
     * Lifecycle state and ViewModel store both come from this one helper, so the two overrides
     * below always agree.
     */
    private val lifecycleOwner = LifecycleViewModelOwner()

    init {
        // A null layoutId inflates nothing; otherwise the layout's views become direct children of
        // this card.
        layoutId?.let { View.inflate(context, it, this) }
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle
    override val viewModelStore: ViewModelStore get() = lifecycleOwner.viewModelStore

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach drives the lifecycle up to RESUMED and each detach down to DESTROYED, so it
        // follows window attachment.
        startLifecycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLifecycle()
    }

    /**
     * Переводит жизненный цикл в состояние RESUMED.
     */
    open fun startLifecycle(): Unit = lifecycleOwner.moveToStarted()

    /**
     * Переводит жизненный цикл в состояние DESTROYED.
     */
    open fun stopLifecycle(): Unit = lifecycleOwner.moveToDestroyed()
}
