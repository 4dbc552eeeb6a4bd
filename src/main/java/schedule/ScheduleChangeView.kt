/*
 * Shows one ScheduleChangeState in the inflated card and forwards taps on its action button with
 * the change type of the last state set. setState fills the texts and shows the button only when
 * the state has an action. setOnClicked can be called before or after setState, because the click
 * reads the stored state at tap time.
 */
package schedule

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ru.zenvinex.api.booking.model.ScheduleChange
import ru.zenvinex.app.databinding.ItemScheduleChangeBinding

/** A schedule change card of the order screen (item_schedule_change). */
class ScheduleChangeView(context: Context) : FrameLayout(context) {
    private val binding = ItemScheduleChangeBinding.inflate(LayoutInflater.from(context), this)
    private var state: ScheduleChangeState? = null

    fun setState(state: ScheduleChangeState) {
        this.state = state
        binding.chapterTextView.text = state.flight
        binding.chapterTextView3.text = state.route
        binding.dateTextView.text = state.departureTime
        binding.buttonST.isVisible = state.hasAction
    }

    fun setOnClicked(listener: (ScheduleChange.ChangeType) -> Unit) {
        // A tap does nothing until a state has been set.
        binding.buttonST.setOnClickListener { state?.let { listener(it.changeType) } }
    }
}
