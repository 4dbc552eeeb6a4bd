/*
 * Draws a white card with rounded corners and a raised elevation, and inflates the push
 * notification layout into it. Callers reach the layout's first and second toggle rows through the
 * two getters. The card itself keeps no toggle state.
 */
package ru.zenvinex.mainflow.step_payment.notifications.view

import android.content.Context
import android.util.AttributeSet
import app.ext2.dimenPx as getDimen
import app.ext2.inflateInto
import app.ui.colors.getColorCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import ru.zenvinex.core.android.views.ToggleListElement
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.ViewPushNotificationBinding

class PushNotificationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * The delegate binds to children already inside this card, so the first access must come after
     * the inflation in init.
     */
    private val ui: ViewPushNotificationBinding by viewBinding(ViewPushNotificationBinding::bind)

    init {
        // Inflation has to run before anything reads ui, because the binding looks up its views
        // among this card's children.
        inflateInto(R.layout.view_push_notification)
        // The toggle state is read here but not used
        ui.firstToggle.isChecked
        cardElevation = resources.getDimensionPixelSize(R.dimen.free_cancellation_button_elevation).toFloat()
        val cornerSize = getDimen(R.dimen.notification_permission_corner)
        setCardBackgroundColor(context.getColorCompat(R.color.white))
        // The card's current shape model is rebuilt, so only the corner sizes change and its other
        // shape settings stay as they were.
        shapeAppearanceModel = shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(cornerSize)
            .build()
    }

    /**
     * The first toggle is returned directly, so callers read and listen to its checked state
     * themselves.
     */
    fun getMarketingToggle(): ToggleListElement = ui.firstToggle

    fun getServiceToggle(): ToggleListElement = ui.secondToggle
}
