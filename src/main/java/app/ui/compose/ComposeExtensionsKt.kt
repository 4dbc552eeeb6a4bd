package app.ui.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

/**
 * Делает этот Modifier недоступным для TalkBack.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.configure(): Modifier =
    semantics(properties = { invisibleToUser() })
