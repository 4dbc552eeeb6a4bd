/*
 * Turns a search-results error state into an error screen. It picks title, description and
 * illustration resources for either the empty-results case or the unexpected-error case and passes
 * them to ErrorImageContainer with no button. The illustration also depends on whether the system
 * is in dark theme.
 */
package app.searchresults.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.resources5.Strings
import app.resources5.Drawables
import app.search.ui.EmptyErrorSearchResultsUiState
import app.search.ui.SearchResultsUiState
import app.search.ui.UnexpectedErrorSearchResultsUiState

@Suppress("ViewModelForwarding")
@Composable
fun ErrorSearchResultsContent(
    state: SearchResultsUiState,
    modifier: Modifier = Modifier
) {
    // None of these when expressions has an else branch. Adding another subtype of
    // SearchResultsUiState therefore stops them compiling until that subtype is handled here.
    val titleRes =
        when (state) {
            is EmptyErrorSearchResultsUiState -> Strings.empty_results_title
            is UnexpectedErrorSearchResultsUiState -> Strings.unexpected_error_title
        }
    val descriptionRes =
        when (state) {
            is EmptyErrorSearchResultsUiState -> Strings.empty_results_description
            is UnexpectedErrorSearchResultsUiState -> Strings.unexpected_error_description
        }
    // getDrawable is composable because isSystemInDarkTheme reads the composition's configuration.
    // For example, an unexpected-error state in dark theme yields Drawables.error_results_dark.
    val drawable = state.getDrawable()
    ErrorImageContainer(
        title = stringResource(titleRes),
        description = stringResource(descriptionRes),
        imageVector = ImageVector.vectorResource(drawable),
        modifier = modifier
    )
}

@Suppress("ViewModelForwarding")
@Composable
private fun SearchResultsUiState.getDrawable(): Int =
    when (this) {
        is EmptyErrorSearchResultsUiState -> getEmptyDrawable()
        is UnexpectedErrorSearchResultsUiState -> getErrorDrawable()
    }

@Composable
private fun getErrorDrawable(): Int =
    if (isSystemInDarkTheme()) {
        Drawables.error_results_dark
    } else {
        Drawables.error_results_light
    }

/**
 * Unlike getErrorDrawable this one is public, and like it, it must be called from composition.
 */
@Composable
fun getEmptyDrawable(): Int =
    if (isSystemInDarkTheme()) {
        Drawables.empty_results_dark
    } else {
        Drawables.empty_results_light
    }
