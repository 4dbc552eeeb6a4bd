/*
 * Registers the conversational home route in a navigation graph and wires the screen's callbacks
 * to navigation. Starting a chat or opening a conversation first pops this destination so it does
 * not stay beneath the conversation, while the search bar pushes the help center on top, leaving
 * home to return to.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import io.intercom.android.sdk.m5.conversational.home.ConversationalHomeScreen
import io.intercom.android.sdk.m5.conversational.home.ConversationalHomeViewModel
import kotlinx.coroutines.CoroutineScope

fun NavGraphBuilder.conversationalHome(
    navController: NavHostController,
    rootActivity: ComponentActivity,
    scope: CoroutineScope,
) {
    composable(
        route = "CONVERSATIONAL_HOME",
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // Falls back to the root activity when the composition provides no ViewModel store owner,
        // so the ViewModel can still be created.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: rootActivity
        ConversationalHomeScreen(
            viewModel = ConversationalHomeViewModel.create(viewModelStoreOwner),
            onStartChatClicked = {
                navController.popBackStack()
                navController.navigate("CONVERSATION")
            },
            onSearchBarClicked = {
                navController.navigate("HELP_CENTER")
            },
            onConversationClicked = { conversationId ->
                navController.popBackStack()
                navController.openConversation(conversationId)
            }
        )
    }
}
