/*
 * Wraps a reflected two-parameter inflate method as a function from a parent view to the tag label
 * binding, for use when no attach-flag variant exists.
 */
package ru.zenvinex.core.android.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import ru.zenvinex.core.android.databinding.CoreViewTagLabelBinding

internal class InflaterWithoutAttach(private val method: Method) :
    Function1<ViewGroup, ViewBinding> {
    override fun invoke(viewGroup: ViewGroup): ViewBinding {
        val result = method.invoke(null, LayoutInflater.from(viewGroup.context), viewGroup)
        return result as CoreViewTagLabelBinding
    }

}
