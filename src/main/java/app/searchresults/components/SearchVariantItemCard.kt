/*
 * Draws a clickable card for one grouped search result, showing carrier logos and price, one or
 * two trip directions, and optional baggage details. SearchVariantItemCard is the public entry
 * point and picks between a plain card and a Box that layers a promo badge over the card. Either
 * way, a tap reports the item's groupId through onCardClick. showSearchVariantItemCardContent
 * builds the card body and calls showSearchDirection once for each trip that is not null. None of
 * these composables holds state, and all data is read from SearchVariantGroupItem.
 */
package app.searchresults.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.designsystem.AppTheme
import app.theme.Spacing
import app.theme.TextStyles
import app.search.ui.SearchVariantGroupItem
import app.search.ui.TripUiData
import text.asComposableText

// Badge card drawn over the top end corner of a promoted variant.
@Composable
private fun showPromoCard(modifier: Modifier = Modifier){
    // The content lambda is empty, so the card draws only its shape and surface background, and
    // its size comes entirely from the modifier the caller passes.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(Spacing.radiusSmall),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ){}
}


// Renders one trip direction: times, duration, dates, changes and route.
@Composable
private fun showSearchDirection(trip: TripUiData) {
    Column {
        // SpaceBetween pins the times to the start and the duration to the end; the minimum height
        // keeps rows aligned even when a text is short or empty.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 20.dp),
        ){
            Text(
                text = trip.departureArrivalTime.asComposableText(),
                color = AppTheme.colors.textPrimary,
                style = TextStyles.mobileTextMediumNormal(),
            )
            Text(
                text = trip.flightDuration.asComposableText(),
                color = AppTheme.colors.textPrimary,
                style = TextStyles.mobileTextMediumNormal(),
            )
        }
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = 16.dp
                )
        ){
            // The date range is built as one annotated string so only the arrival part can take
            // its own colour while the rest keeps textSecondary.
            Text(
                text = buildAnnotatedString {
                    append(trip.departureDateText)
                    append(" — ")
                    // An arrival on another day is highlighted
                    if (trip.isSameDay()) {
                        append(trip.arrivalDateText)
                    } else {
                        withStyle(SpanStyle(color = AppTheme.colors.textAccent)) {
                            append(trip.arrivalDateText)
                        }
                    }
                },
                style = TextStyles.mobileTextCaptionNormal(),
                color = AppTheme.colors.textSecondary
            )
            Text(
                text = trip.changesText.asComposableText(),
                style = TextStyles.mobileTextCaptionNormal(),
                color = AppTheme.colors.textSecondary
            )
        }
        // The route is capped at one line with an ellipsis, so long city names never push the card
        // taller.
        Text(
            text = trip.departureArrivalCity.asComposableText(),
            modifier = Modifier.defaultMinSize(minHeight = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.mobileTextCaptionNormal(),
            color = AppTheme.colors.textSecondary
            )
    }
}

/**
 * Takes the caller's modifier for the outer layout and calls onCardClick with item.groupId on tap.
 */
@Composable
fun SearchVariantItemCard(
    item: SearchVariantGroupItem,
    onCardClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A promoted item is wrapped in a Box so the badge can overlap the card; the click sits on the
    // Box, which makes the badge area clickable too.
    if (item.hasPromo){
        Box(
            modifier = modifier
                .clickable { onCardClick(item.groupId) },
        ) {
            // The top padding of Spacing.cornerRadius moves the card down and leaves room above it
            // for the badge to stick out.
            showSearchVariantItemCardContent(
                item = item,
                modifier = Modifier.padding(top = Spacing.cornerRadius),
            )
            // The end padding keeps the badge inset from the card's rounded top-right corner
            // instead of sitting on the curve.
            showPromoCard(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = Spacing.cornerRadius),
            )
        }
    } else {
        // Without a promo, the caller's modifier and the click go straight onto the card, with no
        // wrapper or top offset.
        showSearchVariantItemCardContent(
            item = item,
            modifier = modifier
                .clickable { onCardClick(item.groupId) },
        )
    }
}

@Composable
private fun showSearchVariantItemCardContent(item: SearchVariantGroupItem, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(Spacing.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surfaceVariant),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.cornerRadius, vertical = Spacing.verticalPadding)
        ){
            // The price uses fillMaxWidth after the logos, so it takes the remaining row width and
            // its end alignment pushes it to the right edge.
            Row {
                SearchVariantLogoRow(item.marketingOperatingCarriersCount, item.airlineLogos)
                Text(
                    text = item.price,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                    color = AppTheme.colors.textPrimary,
                    style = TextStyles.mobileHeadlineH1Default(),
                )
            }
            // Every following section is optional, so each adds its own spacer only when its data
            // is present.
            Spacer(modifier = Modifier.height(Spacing.cornerRadius))
            item.tripOneWay?.let { showSearchDirection(it) }
            // The spacer before the return trip is added even when tripOneWay is null, which
            // leaves a gap above a lone return direction.
            item.tripReturn?.let {
                Spacer(modifier = Modifier.height(Spacing.spacer))
                showSearchDirection(it)
            }
            // The baggage section appears only when baggageData is not null, after any trips, with
            // a cornerRadius gap above it.
            item.baggageData?.let {
                Spacer(modifier = Modifier.height(Spacing.cornerRadius))
                SearchVariantBaggageData(it)
            }
        }
    }
}
