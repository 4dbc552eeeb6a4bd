package t20

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** The layout inflater of this context. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** Runs action on each click of this view. */
fun View.bind(action: () -> Unit) {
    setOnClickListener { action() }
}

object LayoutInflaterProvider {
    /** Inflates layoutRes into parent, as its last children. */
    fun inflateInto(parent: ViewGroup, @LayoutRes layoutRes: Int) {
        parent.context.layoutInflater.inflate(layoutRes, parent, true)
    }
}
