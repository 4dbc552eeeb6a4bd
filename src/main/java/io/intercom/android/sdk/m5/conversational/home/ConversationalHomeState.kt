/*
 * Models the home screen as Loading, Error, or Content holding top bar, team presence and
 * recent-conversation card states.
 */
package io.intercom.android.sdk.m5.conversational.home

import io.intercom.android.sdk.m5.conversation.states.TeamPresenceUiState
import io.intercom.android.sdk.m5.conversation.states.TopAppBarUiState

internal sealed class ConversationalHomeState{

    data class Content(
        val topAppBarUiState: TopAppBarUiState,
        val teamPresenceUiState: TeamPresenceUiState,
        val recentConversationCardState: RecentConversationsState
    ): ConversationalHomeState()

    /**
     * Initial value the view model starts from.
     */
    object Loading: ConversationalHomeState()

    object Error : ConversationalHomeState()
}
