/*
 * A loading button that inflates its inner MaterialButton from the primary text-button layout. All
 * behaviour comes from BaseLoadingButton.
 */
package ru.zenvinex.core.android.views.loading_button

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import ru.zenvinex.core.android.R

open class PrimaryLoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLoadingButton(context, attrs, defStyleAttr) {

    /**
     * The value comes from a getter with no backing field, so it is valid during the base
     * constructor.
     */
    override val buttonLayoutId: Int
        @LayoutRes
        get() = R.layout.material_button_text_primary
}
