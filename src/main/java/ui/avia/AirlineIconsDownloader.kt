/*
 * Loads airline and railway logos with Glide, either into image views or into a callback, showing
 * a shimmer placeholder while each request runs. Logo URLs combine the icons base address, which
 * the application object exposes through ModulesProvider, with a per-airline path.
 * loadAirlineLogos chooses between a single bordered logo and a codeshare pair, and the private
 * loaders apply the chosen border transformation.
 */
package ui.avia

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.cache.transform.OneBorderTransformation
import app.cache.transform.TwoBordersTransformation
import app.settings2.ModulesProvider
import app.settings2.NonEmptyString
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import text.ColorResources
import text.DrawableIds
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The application object must implement ModulesProvider; otherwise this cast throws
 * ClassCastException. The same holds for every loader in this file.
 */
fun Context.loadAirlineLogo(airlineCode: String?, imageView: ImageView) {
    val baseUrl = (applicationContext as ModulesProvider).modules.icons

    Glide.with(this)
        .load(buildLogoUrl(baseUrl, airlineCode))
        .placeholder(createShimmerDrawable(this))
        .into(imageView)
}

/**
 * Only the Drawable that reaches onResourceReady is passed to callback. The shimmer placeholder is never handed
 * to it.
 */
fun Context.loadAirlineLogoDrawable(airlineCode: String?, callback: (Drawable) -> Unit) {
    val baseUrl = (applicationContext as ModulesProvider).modules.icons

    Glide.with(this)
        .load(buildLogoUrl(baseUrl, airlineCode))
        .placeholder(createShimmerDrawable(this))
        .into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                // nothing to release
            }

            // A failed load calls nothing here, so callback may never run.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback(resource)
            }
        })
}

fun Context.loadAirlineLogos(
    @ColorInt strokeColorPrime: Int,
    @ColorInt strokeColorR: Int,
    airlineCode: String?,
    codeShare: String?,
    airlineLogo: ImageView,
    codeShareAirlineImageView: ImageView?
) {
    // The main logo is made visible on every call, while the branch below shows or hides the
    // codeshare view.
    airlineLogo.visibility = View.VISIBLE
    val strokeTransform = OneBorderTransformation(this).apply {
        setStrokeColor(strokeColorPrime)
    }
    val logo2StrokeTransform = TwoBordersTransformation(this).apply {
        setStrokeColor(strokeColorPrime)
    }
    // A codeshare counts only when it differs from airlineCode. With AB and CD, both logos load
    // and the main one gets two borders. With AB and AB, or a null codeShare, only the main logo
    // loads with one border and the codeshare view is hidden.
    if (codeShare != null && airlineCode != codeShare) {
        loadLogoWithOptions(airlineCode, airlineLogo, logo2StrokeTransform)
        // Without a codeshare view, only the two-border main logo is loaded.
        codeShareAirlineImageView?.let {
            codeShareAirlineImageView.visibility = View.VISIBLE
            // Recoloring the shared one-border transform affects only the codeshare logo, because
            // the main logo uses the two-border transform in this branch.
            strokeTransform.setStrokeColor(strokeColorR)
            loadLogoTransformed(codeShare, codeShareAirlineImageView, strokeTransform)
        }
    } else {
        loadLogoWithOptions(airlineCode, airlineLogo, strokeTransform)
        codeShareAirlineImageView?.visibility = View.GONE
    }
}

fun Context.loadRailwayLogo(
    @ColorInt strokeColor: Int,
    railwayLogo: ImageView
) {
    railwayLogo.visibility = View.VISIBLE
    val strokeTransform = OneBorderTransformation(this).apply {
        setStrokeColor(strokeColor)
    }
    Glide.with(this)
        .load(DrawableIds.railway_logo)
        .transform(strokeTransform)
        .placeholder(createShimmerDrawable(this))
        .into(railwayLogo)
}

private fun Context.loadLogoWithOptions(airlineCode: String?, imageView: ImageView, transformation: BitmapTransformation) {
    val baseUrl = (applicationContext as ModulesProvider).modules.icons
    Glide.with(this)
        .load(buildLogoUrl(baseUrl, airlineCode))
        .transform(transformation)
        .placeholder(createShimmerDrawable(this))
        .into(imageView)
}

private fun Context.loadLogoTransformed(airlineCode: String?, imageView: ImageView, transformation: BitmapTransformation) {
    val baseUrl = (applicationContext as ModulesProvider).modules.icons
    Glide.with(this)
        .load(buildLogoUrl(baseUrl, airlineCode))
        .transform(transformation)
        .placeholder(createShimmerDrawable(this))
        .into(imageView)
}

/**
 * The path is appended with no separator, so the base value must end with a slash for the path to
 * form its own segment. For example, code SU yields the base followed by
 * images/inline/air-logos/SU.png.
 */
fun buildLogoUrl(baseUrl: NonEmptyString, airlineCode: String?) =
    baseUrl.value + "images/inline/air-logos/${airlineCode}.png"

@Composable
fun getBaseAirlineLogoUrl(): NonEmptyString {
    // Reads the same icons base from the Compose local context, with the same ModulesProvider
    // requirement, so composables can pass it to buildLogoUrl.
    return (LocalContext.current.applicationContext as ModulesProvider).modules.icons
}

private fun buildShimmerParams(context: Context): com.facebook.shimmer.Shimmer = com.facebook.shimmer.Shimmer.ColorHighlightBuilder()
    .setDuration(1600)
    .setTilt(30.0f)
    .setBaseAlpha(1.0f)
    .setBaseColor(ContextCompat.getColor(context, ColorResources.shimmer_primary))
    .setHighlightAlpha(0.6f)
    .setHighlightColor(ContextCompat.getColor(context, ColorResources.shimmer_secondary))
    .setDirection(0)
    .setAutoStart(true)
    .build()

/**
 * Each call builds a new drawable, so every request gets its own auto-starting shimmer rather than
 * sharing one animation.
 */
fun createShimmerDrawable(context: Context): com.facebook.shimmer.ShimmerDrawable = com.facebook.shimmer.ShimmerDrawable().apply {
    setShimmer(buildShimmerParams(context))
}
