/*
 * Wraps ViewHowSelectDocBinding.bind as a function object that binds an already inflated view
 * group.
 */
package ru.zenvinex.views

import android.view.ViewGroup
import ru.zenvinex.mainflow.databinding.ViewHowSelectDocBinding

class BindingFactory : (ViewGroup) -> ViewHowSelectDocBinding by { viewGroup: ViewGroup ->
    ViewHowSelectDocBinding.bind(viewGroup)
}
