package ru.zenvinex.core.android.views.loading_button

import android.content.Context
import android.util.AttributeSet
import loadingbutton.LayoutIds

open class PrimaryMediumLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLoadingButton(context, attrs, defStyleAttr) {
    /**
     * This layout id is the only thing this class changes from BaseLoadingButton.
     */
    override val buttonLayoutId: Int get() = LayoutIds.PRIMARY_MEDIUM
}
