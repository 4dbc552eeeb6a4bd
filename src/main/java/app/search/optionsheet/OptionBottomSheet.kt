/*
 * Shows a filter's options in a modal bottom sheet that opens fully expanded and stretches to full
 * height when there are more than seven options. That one size check decides both the sheet height
 * and whether OptionBottomSheetScreen shows a search field. Saving and dismissal go straight to
 * the caller's callbacks.
 */
package app.search.optionsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.WindowInsets
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.filter2.OptionElement
import app.filter2.OptionState
import app.designsystem.AppTheme
import text.asComposableText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionBottomSheet(
    pageState: OptionState,
    onDismissRequest: () -> Unit,
    onSaveClick: (FilterId, categoryType: FilterCategoryType, options: List<OptionElement>, title: String) -> Unit,
    windowInsets: WindowInsets = BottomSheetDefaults.windowInsets
) {
    // Starts true and is not written anywhere in this function, so the sheet skips the partially
    // expanded stop.
    val skipPartiallyExpanded = remember { mutableStateOf(true) }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded.value)

    // Recomputed only when the option count changes. With 8 options the sheet fills the height and
    // shows search; with 7 it wraps its content and hides search.
    val isLarge = remember(pageState.elements.size) { pageState.elements.size > 7 }

    val adjustedModifier = if (isLarge) {
        Modifier.fillMaxHeight()
    } else {
        Modifier.wrapContentHeight()
    }

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = adjustedModifier,
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        contentWindowInsets = { windowInsets }
    ) {
        // The same height modifier is reused inside the content, so the screen fills or wraps the
        // same way the sheet does.
        OptionBottomSheetScreen(
            title = pageState.title.asComposableText(),
            elements = pageState.elements,
            showSearchField = isLarge,
            filterId = pageState.filterId,
            categoryType = pageState.categoryType,
            onSaveClick = onSaveClick,
            modifier = adjustedModifier.background(color = AppTheme.colors.surface),
            selectAllElement = pageState.firstElement
        )
    }
}
