/*
 * Lays out a team presence sheet as a column with 16dp between children. The expanded team
 * presence layout spans the full width, and a temporary expectations component showing the title
 * follows only when a title is given.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.intercom.android.sdk.m5.components.TemporaryExpectationsComponent
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceUiState
import io.intercom.android.sdk.m5.conversation.ui.components.ExpandedTeamPresenceLayout

@Composable
internal fun TeammateSheetContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    teamPresenceUiState: TeamPresenceUiState
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            ExpandedTeamPresenceLayout(
                Modifier.fillMaxWidth(),
                teamPresenceUiState
            )
            if (title != null) {
                // A null title leaves only the presence layout, so no spacing is added below it.
                TemporaryExpectationsComponent(title)
            }
        }
    )
}
