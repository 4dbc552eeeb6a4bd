/*
 * Shows one passenger as two lines: the full name, and a detail line that joins the formatted
 * birth date with the document type and number. Init inflates the layout and sets the vertical
 * padding, and setPassenger then fills both lines.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import extensions.getStringResId
import t20.LayoutInflaterProvider.inflateInto
import resources.R
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.app.databinding.ViewSinglePassengerBinding
import ru.zenvinex.core.main.utils.appendIfNotEmpty
import app.core.DateUtils
import app.core.InputValidator
import rw.ViewBindingLazy

internal class SinglePassengerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PassengerView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewSinglePassengerBinding.bind(view) }

    init {
        inflateInto(this, R.layout.view_single_passenger)
        // Only top and bottom take the shared passenger padding; left and right keep their current
        // values.
        setPadding(
            paddingLeft,
            resources.getDimension(R.dimen.passenger_vertical_padding).toInt(),
            paddingRight,
            resources.getDimension(R.dimen.passenger_vertical_padding).toInt(),
        )
    }

    override fun setPassenger(passenger: PassengerStepTwoRequest) {
        // First and last name are joined by one space, so "A" and "B" give "A B".
        ui.textSecond.text = buildString {
            append(passenger.firstName).append(" ").append(passenger.lastName)
        }

        // With no birth date, the builder starts empty.
        val textFirstBuilder = StringBuilder(
            passenger.birthDate?.let { DateUtils.formatDate(it, "dd MMM yyyy") }.orEmpty()
        )

        // Without a passport number, the detail line is just the date, or empty.
        passenger.passportNumber?.let {
            // The document type is found from the number together with the passenger's country,
            // then shown through its string resource.
            val documentType = InputValidator.findDocumentType(it, passenger.country)
            // The separator call sees the builder holding only the date or nothing; the number
            // follows the prefix with no space.
            textFirstBuilder
                .appendIfNotEmpty(", ")
                .append(context.getString(getStringResId(documentType)))
                .append(" ")
                .append(context.getString(R.string.document_number_prefix))
                .append(it)
        }

        ui.textFirst.text = textFirstBuilder
    }

}
