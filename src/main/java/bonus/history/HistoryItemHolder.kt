/*
 * Binds one bonus log entry into a row. The row shows a signed amount with the currency, a type
 * title looked up from paired resource arrays, a waiting label and a reformatted date. A row is
 * clickable only for order_add entries that carry a booking token, and the click passes the token
 * to the router.
 */
package bonus.history

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.core.DateUtils
import app.lists.ui.ItemViewHolder
import app.navigation3.AppRouter
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.math.abs
import ru.zenvinex.api.remote.models.bonus.LogItem
import ru.zenvinex.bonus.R
import ru.zenvinex.bonus.databinding.BonusHistoryItemBinding

class HistoryItemHolder(parent: ViewGroup, private val router: AppRouter) :
    ItemViewHolder<LogItem>(parent, R.layout.bonus_history_item) {
    private val ui by viewBinding(BonusHistoryItemBinding::bind)

    override fun bindItem(item: LogItem) {
        with(itemView.context.resources) {
            val amount = formatAmount(item.changeAmount, this)
            val type = getTypeTitle(this, item.type)
            ui.titleView.text = type
            ui.amountView.text = amount
            ui.statusView.run {
                // Any state other than "waiting" clears the label, so a reused holder drops the
                // previous row's status.
                if (item.state == "waiting") {
                    setText(R.string.bonus_status_waiting)
                } else {
                    setText(null)
                }
            }
            item.time?.let { ui.dateView.text = formatDate(it) }
            val bookingToken = item.bookingToken
            // The listener is cleared explicitly; otherwise a recycled holder would keep the
            // previous row's click.
            if (bookingToken.isNullOrEmpty() || item.type != "order_add") {
                itemView.setOnClickListener(null)
            } else {
                itemView.setOnClickListener { onBookingClick(bookingToken, it) }
            }
        }
    }

    private fun onBookingClick(bookingToken: String, view: View) {
        router.openWebPage(bookingToken)
    }

    /**
     * Example: -150 gives "-150 " plus the currency, 42 gives "+42 …", and 0 gets no sign.
     */
    private fun formatAmount(amount: Long, res: Resources): String {
        val b = StringBuilder()
        if (amount < 0) {
            b.append("-")
        } else if (amount > 0) {
            b.append("+")
        }
        b.append(abs(amount)).append(" ").append(res.getString(R.string.bonus_currency))
        return b.toString()
    }

    /**
     * Titles and codes are matched by index, so both arrays must list entries in the same order. A
     * null or unknown type yields null, which leaves the title empty.
     */
    private fun getTypeTitle(res: Resources, type: String?): String? {
        if (type != null) {
            val titles = res.getStringArray(R.array.bonus_action_titles)
            val codes = res.getStringArray(R.array.bonus_action_codes)
            val pos = codes.indexOfFirst { it == type }
            return if (pos != -1) titles[pos] else null
        }
        return null
    }

    /**
     * Parses a timestamp with a zone offset and formats it as day, full month name and year.
     */
    private fun formatDate(date: String): String? {
        return with(DateUtils) { date.convertDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", "d MMMM yyyy") }
    }
}
