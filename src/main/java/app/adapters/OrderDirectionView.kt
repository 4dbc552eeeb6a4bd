/*
 * A row view for one Direction showing an optional route label, up to two carrier logos with an
 * overflow marker, times, days, duration and a transfer count. The constructor inflates the layout
 * into itself and sets vertical padding before the binding property ui is used. bind is the entry
 * point and is called again whenever the row is reused. It passes each direction to bindLogos,
 * which selects distinct carrier pairs and sends each to bindLogo.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import airlines.AirlinesRepo
import app.core.DateUtils
import app.ext2.inflateInto
import app.ids2.DrawableIds
import app.ids2.FragmentLayouts
import app.ids2.StringIds
import app.ids2.StyleIds
import app.ui.helpers.formatDuration
import by.kirich1409.viewbindingdelegate.viewBinding
import changes.Direction
import ru.zenvinex.orderslist.ui.databinding.ViewOrderDirectionBinding
import ui.avia.loadAirlineLogos
import ui.avia.loadRailwayLogo
import java.util.Date

class OrderDirectionView(context: Context) : ConstraintLayout(context) {

    private val ui by viewBinding { view -> ViewOrderDirectionBinding.bind(view) }

    private fun bindLogos(direction: Direction, airlinesRepo: AirlinesRepo) {
        // Airline codes are paired with carrier codes by index, so the carrier list must be at
        // least as long as the airline list. The linked set drops repeated pairs and keeps
        // first-seen order. For example, airlines [A, A, B] with carriers [A, A, C] give (A, A),
        // (B, C).
        val carriers = linkedSetOf<Pair<String, String>>()
        direction.getAirlineCodes().withIndex().forEach { (index, value) ->
            val carrierCode = direction.getCarrierCodes()[index]
            carriers.add(value to carrierCode)
        }
        val logosCount = carriers.size
        ui.layoutLogoSecond.isVisible = logosCount >= 2
        ui.layoutLogoPlus.isVisible = logosCount > 2

        // first() requires at least one airline code, and a direction without any throws here.
        carriers.first().let { (airlineCode, carrierCode) ->
            bindLogo(
                logoView = ui.logoFirst,
                secondLogoView = ui.operatingCarrierLogoFirst,
                airlineCode = airlineCode,
                carrierCode = carrierCode,
                isTrain = direction.hasTrain(),
                airlinesRepo = airlinesRepo
            )
        }

        if (logosCount >= 2) {
            carriers.elementAt(1).let { (airlineCode, carrierCode) ->
                bindLogo(
                    logoView = ui.logoSecond,
                    secondLogoView = ui.operatingCarrierLogoSecond,
                    airlineCode = airlineCode,
                    carrierCode = carrierCode,
                    isTrain = direction.hasTrain(),
                    airlinesRepo = airlinesRepo
                )
            }
        }
        if (logosCount > 2) {
            // With 4 distinct pairs, the format receives 2, the number of carriers beyond the two
            // logos shown.
            ui.departureTimeText.text = context.getString(StringIds.extraStopsFormat, logosCount - 2)
        }
    }

    private fun bindLogo(
        logoView: ImageView,
        secondLogoView: ImageView,
        airlineCode: String,
        carrierCode: String,
        isTrain: Boolean,
        airlinesRepo: AirlinesRepo,
    ) {
        // The train flag belongs to the whole direction, so every pair takes the same branch.
        // Trains hide the operating-carrier view and load the railway logo into the main view,
        // using the repository's total count. Airlines hide the main view first, then pass both
        // codes' repository positions and both views to loadAirlineLogos.
        if (isTrain) {
            secondLogoView.visibility = View.GONE
            context.loadRailwayLogo(airlinesRepo.getTotalCount(), logoView)
        } else {
            logoView.visibility = View.GONE
            context.loadAirlineLogos(
                airlinesRepo.getPosition(airlineCode),
                airlinesRepo.getPosition(carrierCode),
                airlineCode,
                carrierCode,
                logoView,
                secondLogoView,
            )
        }
    }

    init {
        inflateInto(FragmentLayouts.orderDirectionLayout)
        val paddingVertical = resources.getDimension(DrawableIds.drawableMain).toInt()
        setPadding(0, paddingVertical, 0, paddingVertical)
    }

    fun bind(direction: Direction, hasLabel: Boolean, airlinesRepo: AirlinesRepo) {
        // The label is only filled when hasLabel is true, which the delegate passes for complex
        // items.
        if (hasLabel) {
            ui.directionView.isVisible = true
            ui.directionView.text = context.getString(
                StringIds.directionTitleFormat,
                direction.getDepartureCityName(),
                direction.getArrivalCityName(),
            )
        }
        bindLogos(direction, airlinesRepo)
        // A missing departure or arrival time falls back to the current moment, so the row shows
        // now instead of leaving the field blank.
        ui.durationValueText.text = DateUtils.formatTime(direction.getDepartureTime() ?: Date())
        ui.arrivalTimeText.text = DateUtils.formatTime(direction.getArrivalTime() ?: Date())
        ui.subtitleText.text = DateUtils.formatDayAndMonth(direction.getDepartureTime() ?: Date())
        ui.titleText.text = DateUtils.formatDayAndMonth(direction.getArrivalTime() ?: Date())
        ui.transferText.text = context.formatDuration(direction.getFlightDurationMinutes().toInt())
        // Zero transfers uses a fixed string. Any other count is passed twice to the plurals
        // lookup, once to choose the form and once as the format argument.
        if (direction.getTransferCount() == 0) {
            ui.durationText.setText(StringIds.noTransfers)
        } else {
            ui.durationText.text = context.resources.getQuantityString(
                StyleIds.styleMain,
                direction.getTransferCount(),
                direction.getTransferCount(),
            )
        }
    }
}
