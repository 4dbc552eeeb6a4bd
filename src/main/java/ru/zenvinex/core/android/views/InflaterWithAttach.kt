/*
 * Wraps a reflected static inflate method with three parameters as a function from a parent view
 * to the tag label binding.
 */
package ru.zenvinex.core.android.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import ru.zenvinex.core.android.databinding.CoreViewTagLabelBinding

internal class InflaterWithAttach(private val method: Method) :
    Function1<ViewGroup, ViewBinding> {
    override fun invoke(viewGroup: ViewGroup): ViewBinding {
        // The receiver is null because inflate is static, and true attaches the inflated root to
        // viewGroup.
        val result = method.invoke(null, LayoutInflater.from(viewGroup.context), viewGroup, true)
        return result as CoreViewTagLabelBinding
    }
}
