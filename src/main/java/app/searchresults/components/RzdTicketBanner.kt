package app.searchresults.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.AppTheme
import app.theme.Spacing

@Composable
fun RzdTicketBanner(
    modifier: Modifier = Modifier
) {
    // The card always fills the given width. The caller's modifier is applied first, and the body
    // comes from the banner lambda of ComposableSingletons.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Spacing.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.bannerBackground),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        ),
        content = ComposableSingletons.rzdTicketBannerLambda
    )
}
