/*
 * Wraps a reflected static two-argument inflate method as a parent-to-binding function, calling it
 * with the parent's LayoutInflater and the parent, with no attach flag.
 */
package ru.zenvinex.mainflow.order.ui.order.order_status

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.Method
import ru.zenvinex.app.databinding.ViewOrderActionsBinding

internal class InflateWithoutAttach(
    private val method: Method,
) : Function1<ViewGroup, ViewOrderActionsBinding> {

    override fun invoke(parent: ViewGroup): ViewOrderActionsBinding = method.invoke(
        null,
        LayoutInflater.from(parent.context),
        parent,
    ) as ViewOrderActionsBinding
}
