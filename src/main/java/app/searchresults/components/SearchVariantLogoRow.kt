/*
 * Renders a compact row of up to two transport logos for one search result, plus a round count
 * badge when logoCount is three or more. Each item is handled by its type. Airline items load a
 * remote image through Glide with a circular border transformation. Railway items draw a local
 * vector with a colored circle border, and any other type draws nothing. When an airline's
 * transport and carrier codes differ, two images are stacked: the carrier logo sits behind and the
 * transport logo is offset over it. In inspection mode the network load is replaced by a text
 * placeholder showing the code.
 */
package app.searchresults.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cache.transform.BaseCircleTransformation
import app.cache.transform.OneBorderTransformation
import app.cache.transform.TwoBordersTransformation
import app.designsystem.DesignTheme
import app.resources.R
import app.search.ui.AirlineLogoUiData
import app.search.ui.LogoItem
import app.search.ui.RailwayLogoUiData
import app.theme.Spacing
import app.theme.TextStyles
import ui.avia.buildLogoUrl
import ui.avia.getBaseAirlineLogoUrl as rememberLogoUrlBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Composable that renders a row of airline logos for a search result variant.
 *
 * If there are three or more logos, a label with the count of the remaining logos is displayed.
 *
 * @param logoCount total number of logos
 * @param airlineLogos list of logo data items
 */
@Composable
fun SearchVariantLogoRow(
    logoCount: Int,
    airlineLogos: List<LogoItem>,
) {
    Row {
        airlineLogos.firstOrNull()?.let { firstLogo ->
            LogoIcon(item = firstLogo)
        }

        // The second logo brings its own leading spacer, so a one-item list ends without a
        // trailing gap.
        airlineLogos.getOrNull(1)?.let { secondLogo ->
            Spacer(modifier = Modifier.width(Spacing.small))
            LogoIcon(item = secondLogo)
        }

        // The badge reads logoCount, not the list size. For example, logoCount 5 passes 3 to the
        // string beside the two drawn logos, and logoCount 3 passes 1.
        if (logoCount >= 3) {
            Spacer(modifier = Modifier.width(Spacing.small))
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(DesignTheme.colors.background, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(id = R.string.more_logos_count, logoCount - 2),
                    style = TextStyles.mobileTextDescriptionNormal(),
                    color = DesignTheme.colors.onBackground,
                )
            }
        }
    }
}

@Composable
private fun LogoIcon(item: LogoItem) {
    // Items of any other type emit nothing, so a second item of that type leaves only its spacer
    // behind.
    when (item) {
        is AirlineLogoUiData -> AirlineLogoImage(airline = item)
        is RailwayLogoUiData -> RailwayLogoImage(railway = item)
        else -> Unit
    }
}

@Composable
private fun AirlineLogoImage(airline: AirlineLogoUiData) {
    val context = LocalContext.current
    // These transformation objects are not remembered, so new instances are built on each
    // recomposition. Each one carries a mutable stroke color that must be set before Glide applies
    // it.
    val mainTransformation = OneBorderTransformation(context)
    val secondTransformation = TwoBordersTransformation(context)
    // If the two codes match, only the single transport logo is drawn.
    if (airline.transportCode != airline.carrierCode) {
        // Two overlapping logos: the second one behind, the main one shifted to the end
        Box {
            // This image is emitted first so it is drawn underneath. Its separate transformation
            // keeps its border color apart from the main logo's color.
            LogoGlideImage(
                code = airline.carrierCode.value,
                borderColor = airline.carrierColor,
                transformation = secondTransformation,
            )
            // LogoGlideImage sets the same color again inside its request builder just before it
            // adds the transformation.
            mainTransformation.setStrokeColor(airline.airlineColor)
            // The 12dp start padding moves this 24dp logo by half its width, so it covers the
            // right half of the carrier logo.
            LogoGlideImage(
                code = airline.transportCode.value,
                borderColor = airline.airlineColor,
                transformation = mainTransformation,
                modifier = Modifier.padding(start = 12.dp),
            )
        }
    } else {
        LogoGlideImage(
            code = airline.transportCode.value,
            borderColor = airline.airlineColor,
            transformation = mainTransformation,
        )
    }
}

@Composable
private fun RailwayLogoImage(railway: RailwayLogoUiData) {
    // This reads the same border-width resource as the inspector placeholder, so railway and
    // preview borders match.
    val borderWidth = dimensionResource(R.dimen.logo_border_width)
    // trainColor is an Int color converted through Color(Int), the same way the airline border
    // colors are.
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_railway_logo),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .border(borderWidth, Color(railway.trainColor), CircleShape),
        contentScale = ContentScale.Fit,
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun LogoGlideImage(
    code: String,
    borderColor: Int,
    transformation: BaseCircleTransformation,
    modifier: Modifier = Modifier,
) {
    // Inside previews the Glide request is skipped and the code is shown as text in its place.
    if (LocalInspectionMode.current) {
        LogoForInspector(code = code, borderColor = borderColor)
    } else {
        // The stroke color is written onto the transformation inside the request builder,
        // immediately before it is attached. This way the color of this call's borderColor is the
        // one used.
        GlideImage(
            model = buildLogoUrl(rememberLogoUrlBuilder(), code),
            contentDescription = null,
            modifier = modifier.size(24.dp),
            requestBuilderTransform = { glideBuilder ->
                transformation.setStrokeColor(borderColor)
                glideBuilder.transform(transformation)
            },
        )
    }
}

/**
 * Shows the code as text inside a bordered circle, used in previews where images are not loaded.
 */
@Composable
private fun LogoForInspector(
    code: String,
    borderColor: Int,
    modifier: Modifier = Modifier,
) {
    val borderWidth = dimensionResource(R.dimen.logo_border_width)
    // The fixed 24dp size gives a circle, and wrapContentHeight vertically centers the one line of
    // text inside it. The background is painted behind the text and the border.
    Text(
        text = code,
        style = TextStyles.mobileTextDescriptionNormal(),
        textAlign = TextAlign.Center,
        modifier = modifier
            .size(24.dp)
            .background(DesignTheme.colors.background, CircleShape)
            .border(borderWidth, Color(borderColor), CircleShape)
            .wrapContentHeight(Alignment.CenterVertically),
    )
}
