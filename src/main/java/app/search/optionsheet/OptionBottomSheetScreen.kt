/*
 * Shows a checkable list of options in a bottom sheet, with an optional text filter and an
 * optional select-all row, and reports the chosen options when the apply button is pressed.
 * Selection lives in two places: resultList collects the chosen OptionElement values, and
 * itemsState holds one checkbox state for each position in elements. Every handler updates both,
 * and keeps isAllSelected in step with them. Nothing is reported until the bottom button calls
 * onSaveClick.
 */
package app.search.optionsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import app.designsystem.button.CheckboxMedium
import app.designsystem.button.DrawTextInput
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.filter2.OptionElement
import app.resources5.Strings
import app.theme.Spacing
import text.asComposableText

@Composable
fun OptionBottomSheetScreen(
    title: String,
    elements: List<OptionElement>,
    showSearchField: Boolean,
    filterId: FilterId,
    categoryType: FilterCategoryType,
    onSaveClick: (FilterId, FilterCategoryType, List<OptionElement>, String) -> Unit,
    modifier: Modifier = Modifier,
    selectAllElement: OptionElement? = null
) {
    Box(
        modifier = modifier
    ) {
        // Starts with the preselected elements. It is a plain list, so changing it does not
        // recompose the screen, and onSaveClick gets its contents at the moment of the click.
        val resultList = remember { elements.filter { it.isSelected }.toMutableList() }
        val elementsWithIndexes = elements.mapIndexed { index, optionElement -> index to optionElement.name.asComposableText() }
        val searchQuery = remember { mutableStateOf("") }
        // Indexed like elements, so entry i always belongs to elements[i], even when the search
        // hides other rows.
        val itemsState = remember { mutableStateOf(elements.map { mutableStateOf(it.isSelected) }) }
        val isAllSelected = remember { mutableStateOf(false) }

        LazyColumn(
            modifier = Modifier.padding(bottom = Spacing.space72)
        ) {
            item {
                // Clearing resets all three holders, so every box unchecks and pressing apply
                // straight afterwards reports an empty list.
                OptionBottomSheetHeader(title, onClearFilters = {
                    resultList.clear()
                    isAllSelected.value = false
                    itemsState.value = List(elements.size) { mutableStateOf(false) }
                    isAllSelected.value = false
                })
                if (showSearchField) {
                    DrawTextInput(
                        modifier = Modifier.padding(horizontal = Spacing.padding16),
                        value = searchQuery.value,
                        onValueChange = { searchQuery.value = it },
                        placeHolder = stringResource(Strings.city_or_airport),
                        singleLine = true
                    )
                }
            }

            // Checking replaces resultList with every element instead of appending to it, so
            // options chosen earlier do not appear twice.
            if (selectAllElement != null) item {
                CheckboxMedium(
                    text = selectAllElement.name.asComposableText(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Spacing.padding16, top = Spacing.padding16, end = Spacing.padding16),
                    checked = isAllSelected,
                    onCheckedChange = { checked ->
                        isAllSelected.value = checked
                        if (checked) {
                            resultList.clear()
                            resultList.addAll(elements)
                            itemsState.value = List(elements.size) { mutableStateOf(true) }
                        } else {
                            resultList.clear()
                            itemsState.value = List(elements.size) { mutableStateOf(false) }
                        }
                    }
                )
            }

            // Recomputed from searchQuery on each composition. An empty query matches every name,
            // and case is ignored because both sides go through toLowerCaseEnglish.
            val searchResult = elementsWithIndexes.filter {
                it.second.toLowerCaseEnglish().contains(searchQuery.value.toLowerCaseEnglish())
            }

            // Each row carries its original index from elementsWithIndexes, so itemsState and
            // elements are read by that index and not by the row's place in the filtered list.
            items(
                items = searchResult
            ) { (index, name) ->
                CheckboxMedium(
                    text = name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Spacing.padding16, top = Spacing.padding16, end = Spacing.padding16),
                    checked = itemsState.value[index],
                    onCheckedChange = { checked ->
                        itemsState.value[index].value = checked
                        if (checked) {
                            resultList.add(elements[index])
                            // With 3 elements and 2 already chosen, checking the third brings the
                            // size to 3 and ticks select-all.
                            if (resultList.size == elements.size) isAllSelected.value = true
                        } else {
                            // remove drops the first equal element, and any uncheck clears
                            // select-all.
                            resultList.remove(elements[index])
                            isAllSelected.value = false
                        }
                    }
                )
            }
        }
        // Aligned to the bottom of the Box over the list. The list's space72 bottom padding keeps
        // its last rows clear of this button.
        PrimaryMediumButton(
            text = buildAnnotatedString {
                append(stringResource(Strings.apply_filter))
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(Spacing.padding16),
            onClick = { onSaveClick(filterId, categoryType, resultList, title) }
        )
    }
}
