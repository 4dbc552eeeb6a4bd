/*
 * Shows a modal bottom sheet that lists every sort variant as a tappable row, with a check mark on
 * the row equal to selectedVariant. The sheet keeps no selection state of its own. The caller
 * passes in the current variant and sort direction, gets the tapped variant through
 * onVariantSelected, and closes the sheet from onDismissRequest. Row labels come from getTitle,
 * where the direction changes only the carrier-name label.
 */
package bravarel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import designsystem.ThemeAccess
import app.icons.CheckOutlined16
import app.common.holder.SharedHolder as AppIcons
import app.search.filter.Sorting
import bravarel.SortVariantStrings
import app.theme.Spacing
import app.theme.TextStyles
import java.util.Locale
import kotlin.text.replaceFirstChar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortingVariantBottomSheet(
    selectedVariant: Sorting.SortVariant,
    isDescending: Boolean,
    onVariantSelected: (Sorting.SortVariant) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = BottomSheetDefaults.windowInsets,
) {
    var isVisible by remember { mutableStateOf(true) }
    // isVisible starts true and is never reassigned here, so the sheet always opens fully expanded
    // with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isVisible)
    
    // Swiping the sheet down or tapping the scrim calls onDismissRequest, and the caller is
    // expected to remove the sheet from composition in response.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = ThemeAccess.colors.surface,
        contentWindowInsets = { windowInsets },
        modifier = modifier
    ) {
        SortingVariantBottomSheetContent(
            selectedVariant = selectedVariant,
            isDescending = isDescending,
            onVariantSelected = onVariantSelected,
            modifier = Modifier.navigationBarsPadding(),
        )
    }
}

/**
 * Элемент списка вариантов сортировки
 *
 * @param text Текст варианта сортировки
 * @param isSelected Выбран ли вариант
 * @param modifier Модификатор для элемента
 */
@Composable
fun SortingVariantItem(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let { if (isSelected) it.background(ThemeAccess.colors.selectedBackground) else it }
            .padding(horizontal = Spacing.padding16, vertical = Spacing.padding12),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = text,
            color = ThemeAccess.colors.textPrimary,
            style = TextStyles.mobileTextMediumNormal(),
        )
        
        // Unselected rows have no trailing icon, so SpaceBetween leaves their text aligned to the
        // start.
        if (isSelected) {
            Icon(
                AppIcons.CheckOutlined16,
                contentDescription = null,
                modifier = Modifier.padding(start = Spacing.padding0),
                tint = ThemeAccess.colors.iconAccent,
            )
        }
    }
}

@Composable
private fun SortingVariantBottomSheetContent(
    selectedVariant: Sorting.SortVariant,
    isDescending: Boolean,
    onVariantSelected: (Sorting.SortVariant) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(SortVariantStrings.title),
            modifier = Modifier.padding(horizontal = Spacing.padding16),
            color = ThemeAccess.colors.textPrimary,
            style = TextStyles.mobileHeadlineH4Default(),
        )
        
        Spacer(modifier = Modifier.height(Spacing.padding16))
        
        // Rows follow the enum's declaration order, so reordering the entries in SortVariant
        // reorders the list.
        val variants = Sorting.SortVariant.entries
        
        for (variant in variants) {
            val title = getTitle(variant, isDescending)
            // The check is plain enum equality, so exactly one row is highlighted.
            val isSelected = variant == selectedVariant
            
            SortingVariantItem(
                text = title,
                isSelected = isSelected,
                modifier = Modifier.clickable {
                    // A tap only reports the variant and does not close the sheet; dismissing it
                    // afterwards is up to the caller.
                    onVariantSelected(variant)
                },
            )
        }
    }
}

/**
 * Получает текст для варианта сортировки
 */
@Composable
private fun getTitle(variant: Sorting.SortVariant, isDescending: Boolean): String {
    // The when covers every enum entry and is used as a value, so adding a SortVariant entry will
    // not compile until it is mapped here.
    val stringRes = when (variant) {
        Sorting.SortVariant.PRICE -> SortVariantStrings.PRICE
        Sorting.SortVariant.DEPARTURE_TIME -> SortVariantStrings.DEPARTURE_TIME
        Sorting.SortVariant.ARRIVAL_TIME -> SortVariantStrings.ARRIVAL_TIME
        Sorting.SortVariant.TRAVEL_TIME -> SortVariantStrings.TRAVEL_TIME
        Sorting.SortVariant.TRANSFERS_COUNT -> SortVariantStrings.TRANSFERS_COUNT
        // Carrier name is the only variant whose label depends on direction; for example,
        // isDescending = true selects CARRIER_NAME_DESC.
        Sorting.SortVariant.CARRIER_NAME -> if (isDescending) SortVariantStrings.CARRIER_NAME_DESC else SortVariantStrings.CARRIER_NAME
    }
    val text = stringResource(stringRes)
    // Only the first character is title-cased, using the default locale, and only when it is
    // lowercase. For example, "price" becomes "Price", an already capitalised string is returned
    // unchanged, and an empty string stays empty.
    return text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
