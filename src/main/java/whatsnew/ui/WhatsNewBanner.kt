/*
 * Shows the what's-new banner and the bottom sheet it opens. The stateless overload draws a
 * clickable row with text and a close icon that has its own click handler. The stateful overload
 * keeps an open flag in saveable state, opens the sheet on a banner tap, and reports banner,
 * close-icon and visibility events through onEvent. The sheet body switches on WhatsNewUiState
 * between a spinner, an error text and the item list, and always ends with a button that closes
 * the sheet.
 */
package whatsnew.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.AppTheme
import app.common.holder.SharedHolder
import app.icons.CrossOutlined24
import app.theme.Spacing
import app.theme.TextStyles
import app.whatsnew.ui.WhatsNewUiState
import app.whatsnew2.WhatsNewEvent
import app.whatsnew2.WhatsNewEvent.BannerEvent
import app.whatsnew2.WhatsNewEvent.WhatsNewVisibilityEvent
import whatsnew.R

@Composable
fun WhatsNewBanner(
    onBannerClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon's clickable is nested inside the row's, so a tap on the icon runs onCloseClick and
    // not onBannerClick.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(AppTheme.colors.bannerBackground)
            .clickable(onClick = onBannerClick),
    ) {
        // Only the text carries start padding, and its end padding is the gap before the icon.
        Text(
            modifier = Modifier.padding(
                start = Spacing.startPadding,
                top = Spacing.verticalPadding,
                end = Spacing.endPadding,
                bottom = Spacing.verticalPadding
            ),
            text = stringResource(R.string.whats_new_banner_text),
            style = TextStyles.mobileTextMediumBold(),
            color = AppTheme.colors.bannerText,
        )

        Icon(
            modifier = Modifier
                .padding(end = Spacing.endPadding)
                .clickable(onClick = onCloseClick),
            imageVector = SharedHolder.CrossOutlined24,
            contentDescription = stringResource(R.string.whats_new_banner_close),
        )
    }
}

/**
 * The banner with its sheet: a banner tap opens the sheet, which shows [state] above [insets];
 * taps, opening and closing are reported through [onEvent].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WhatsNewBanner(state: WhatsNewUiState, insets: WindowInsets, onEvent: (WhatsNewEvent) -> Unit) {
    // The saveable flag survives configuration changes, so the sheet reappears afterwards without
    // a new WhatsNewOpened event.
    var isSheetOpen by rememberSaveable { mutableStateOf(false) }
    WhatsNewBanner(
        onBannerClick = {
            isSheetOpen = true
            onEvent(BannerEvent.OnBannerClick)
            onEvent(WhatsNewVisibilityEvent.WhatsNewOpened)
        },
        onCloseClick = { onEvent(BannerEvent.OnBannerCloseClick) },
    )
    // While the sheet is closed, none of it is composed, so its sheet state is discarded and every
    // opening starts fresh.
    if (!isSheetOpen) return
    // Both the dismiss request and the button use this, so each path clears the flag and sends
    // WhatsNewClosed.
    val close = {
        isSheetOpen = false
        onEvent(WhatsNewVisibilityEvent.WhatsNewClosed)
    }
    ModalBottomSheet(
        onDismissRequest = close,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        contentWindowInsets = { insets },
    ) {
        Column(Modifier.padding(start = Spacing.startPadding, end = Spacing.endPadding)) {
            when (state) {
                WhatsNewUiState.Loading -> CircularProgressIndicator()
                WhatsNewUiState.Error -> Text(stringResource(R.string.whats_new_error_message))
                is WhatsNewUiState.Success -> state.items.forEach { item ->
                    Text(item.title, style = TextStyles.mobileTextMediumBold())
                    Text(item.subtitle)
                    // Each description is shown as its own line, prefixed with a marker character.
                    item.descriptions.forEach { Text("\u2022 $it") }
                }
            }
            // The button closes first, so the handler receives WhatsNewClosed before
            // OnButtonClick.
            Button(onClick = {
                close()
                onEvent(BannerEvent.OnButtonClick)
            }) { Text(stringResource(R.string.whats_new_error_button)) }
        }
    }
}
