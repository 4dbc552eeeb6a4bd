/*
 * Compose information card: an icon beside a column holding an optional title and a text, all read
 * from resource ids, drawn on a rounded background that fills the width.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.Spacing
import app.theme.TextStyles

/** A card with an icon, an optional title and a text, all from resources. */
@Composable
fun InformationCard(
    backgroundColor: Color,
    iconId: Int,
    iconColor: Color,
    textId: Int,
    modifier: Modifier = Modifier,
    titleId: Int? = null,
) {
    // Background is applied before padding, so the padding falls inside the coloured rounded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(Spacing.cornerRadius))
            .padding(Spacing.contentPadding)
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(painterResource(iconId), contentDescription = null, tint = iconColor)
        Column(modifier = Modifier.padding(start = Spacing.horizontalSpacing)) {
            // The title appears only when an id is given; otherwise the column shows the text
            // alone.
            if (titleId != null) Text(stringResource(titleId), style = TextStyles.mobileHeadlineH2Default())
            Text(stringResource(textId))
        }
    }
}
