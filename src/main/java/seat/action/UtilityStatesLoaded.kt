/*
 * SeatAction that delivers a list of IconWithTooltip entries, which may be empty.
 */
package seat.action

import app.calrenia.IconWithTooltip

public class UtilityStatesLoaded(public val utilityStates: List<IconWithTooltip>): SeatAction
