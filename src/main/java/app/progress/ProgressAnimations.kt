package app.progress

import android.animation.ObjectAnimator
import android.widget.ProgressBar
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import kotlin.math.roundToInt

// Slowly moves the bar towards 87% of its maximum while loading is in progress.
fun ProgressBar.createLoadingAnimator(prePickedProgress: Int): ObjectAnimator {
    // Example: max 100 gives a target of 87, reached over 45 seconds.
    return ObjectAnimator.ofInt(
        this, "progress", prePickedProgress, max.times(0.87).roundToInt()
    ).apply {
        duration = 45000
        interpolator = LinearOutSlowInInterpolator()
    }
}
