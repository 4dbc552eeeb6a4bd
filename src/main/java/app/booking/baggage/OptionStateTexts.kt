/*
 * Shared helpers that map an OptionState to a text resource and to a UI state, and that build the
 * two time-limited rows for returnable and exchange rules. Each row nests the option name, a
 * more-than or less-than phrase and the time inside the state's text resource, with optionLine
 * doing the nesting.
 */
package app.booking.baggage

import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import app.resources.StringResources
import app.travel.state.FareOption
import ru.zenvinex.api.booking.model.searchfare.domain.OptionState
import ru.zenvinex.api.booking.model.searchfare.domain.getMinutesToHours

/**
 * The chosen resource is the outer text that receives the option name, or the whole time phrase,
 * as its argument.
 */
internal fun OptionState.stateTextRes(): Int {
    return when (this) {
        OptionState.FREE -> StringResources.tariff_option_free
        OptionState.PAID -> StringResources.tariff_option_paid
        OptionState.UNAVAILABLE -> StringResources.tariff_option_unavailable
    }
}

/**
 * Maps each domain state one-to-one to the matching UI state. The when is exhaustive, so a new
 * state needs a branch here.
 */
internal fun OptionState.stateType(): FareOption.FareOptionState {
    return when (this) {
        OptionState.FREE -> FareOption.FareOptionState.FREE
        OptionState.PAID -> FareOption.FareOptionState.PAID
        OptionState.UNAVAILABLE -> FareOption.FareOptionState.UNAVAILABLE
    }
}

/**
 * Always returns two rows with the same priority and the same time text. The first uses
 * moreThanState and the second uses lessThanState. With 45 minutes the time is the minutes
 * resource with 45. With 90 minutes it is the hours resource with getMinutesToHours(90).
 */
internal fun timeRestrictionOptions(
    minutes: Int,
    priority: Int,
    optionNameRes: Int,
    moreThanState: OptionState,
    lessThanState: OptionState,
): List<FareOption> {
    val optionItems = mutableListOf<FareOption>()
    // Under an hour the limit is shown in minutes, otherwise in hours
    val moreThanMinutes = if (minutes < 60) {
        Text.ofResource(res = StringResources.tariff_time_minutes, Content.ofNumber(minutes))
    } else {
        Text.ofResource(res = StringResources.tariff_time_hours, Content.ofNumber(getMinutesToHours(minutes)))
    }

    optionItems.add(
        FareOption(
            optionType = priority,
            text = optionLine(
                optionNameRes = optionNameRes,
                optionState = moreThanState,
                timeComparisonRes = StringResources.tariff_time_more_than,
                time = moreThanMinutes
            ),
            type = moreThanState.stateType(),
            showInfoTooltip = true,
        )
    )

    // The less-than row reuses the same threshold text, so both rows describe one boundary.
    optionItems.add(
        FareOption(
            optionType = priority,
            text = optionLine(
                optionNameRes = optionNameRes,
                optionState = lessThanState,
                timeComparisonRes = StringResources.tariff_time_less_than,
                time = moreThanMinutes
            ),
            type = lessThanState.stateType(),
            showInfoTooltip = true,
        )
    )

    return optionItems
}

/**
 * Nests three levels of text. The state resource wraps the with-time resource, and that resource
 * takes the option name, the comparison phrase and the time as arguments. Both nested texts carry
 * WrapModifier.
 */
private fun optionLine(
    optionNameRes: Int,
    optionState: OptionState,
    timeComparisonRes: Int,
    time: Text
): Text = Text.ofResource(
    res = optionState.stateTextRes(),
    Content.ofText(
        value = Text.ofResource(
            res = StringResources.tariff_option_with_time,
            Content.ofResource(optionNameRes),
            Content.ofResource(timeComparisonRes),
            Content.ofText(time, Modifier.WrapModifier)
        ),
        Modifier.WrapModifier
    )
)
