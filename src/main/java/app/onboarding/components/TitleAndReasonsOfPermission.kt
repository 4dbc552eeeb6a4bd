/*
 * Lays out a permission title followed by one row per reason supplied by the ReasonType, stacked
 * from the bottom of a full-width column with small vertical padding. The reason type decides both
 * the gap under the title and, through reasons(), the rows themselves.
 */
package app.onboarding.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.onboarding.model.ReasonType
import app.theme.Spacing

@Composable
fun TitleAndReasonsOfPermission(
    @StringRes titleRes: Int,
    reasonType: ReasonType,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.small),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        PermissionTitle(
            titleRes = titleRes,
            iconRes = iconRes
        )

        // Plain gets a large gap under the title, while Custom and Default both get a small one.
        when (reasonType) {
            is ReasonType.Custom -> {
                Spacer(modifier = Modifier.height(Spacing.small))
            }

            is ReasonType.Default -> {
                Spacer(modifier = Modifier.height(Spacing.small))
            }

            is ReasonType.Plain -> {
                Spacer(modifier = Modifier.height(Spacing.large))
            }
        }

        // Every row is followed by a medium spacer, including the last, so an empty list leaves
        // only the title and its gap.
        reasonType.reasons().forEach { reason ->
            ReasonContent(
                titleRes = reason.textRes,
                iconRes = reason.iconRes,
            )
            Spacer(modifier = Modifier.height(Spacing.medium))
        }
    }
}
