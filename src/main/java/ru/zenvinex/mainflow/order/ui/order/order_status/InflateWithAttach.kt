/*
 * Wraps a reflected static inflate method as a parent-to-binding function, calling it with the
 * parent's LayoutInflater, the parent and true as the third argument.
 */
package ru.zenvinex.mainflow.order.ui.order.order_status

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.Method
import ru.zenvinex.app.databinding.ViewOrderActionsBinding

internal class InflateWithAttach(
    private val method: Method,
) : Function1<ViewGroup, ViewOrderActionsBinding> {

    override fun invoke(parent: ViewGroup): ViewOrderActionsBinding = method.invoke(
        null,
        LayoutInflater.from(parent.context),
        parent,
        true,
    ) as ViewOrderActionsBinding
}
