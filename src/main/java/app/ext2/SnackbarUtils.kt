/*
 * Builds two kinds of Snackbar whose default content is replaced by an inflated layout.
 * showSnackbar shows an indefinite Snackbar with a circular progress that fills over five seconds
 * before the Snackbar dismisses itself, plus an optional pressable action. The showSnackbarText
 * and make* variants create a Snackbar with the requested text, duration, background and action;
 * the FromRes forms only resolve a string first. Both paths empty the Snackbar's own layout, add
 * the custom view and reset that layout's padding and background, so later lookups by view id find
 * views in the custom layout.
 */
package app.ext2

import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.emoji.widget.EmojiTextView
import app.core.text.Text
import app.ui.colors.getColor
import app.ui.colors.getColorStateList
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import text.ColorResources
import text.LayoutIds
import text.ViewIds
import text.asText

/** Creates a custom Snackbar with progress count down */
fun View.showSnackbar(
    text: Text, actionText: Text? = null,
    action: () -> Unit = {}
) {
    // LENGTH_INDEFINITE leaves dismissal to the countdown timer.
    val snackbar = Snackbar.make(
        this, asText(text, context), Snackbar.LENGTH_INDEFINITE)

    val customView = inflateFromView(LayoutIds.snackbarCountdown)
    bindMessage(customView, text)
    (snackbar.view as? ViewGroup)?.run {
        removeAllViews()
        addView(customView)
        resetSnackbarLayout(this)
    }
    // Started before show(); the timer finds the progress view inside snackbar.view, so the custom
    // view must already be added.
    startProgressCountdown(snackbar)
    actionText?.let {
        // Padding removal and the touch tint apply only when an action is present.
        resetCardPadding(customView)
        attachTouchListener(customView)
        snackbar.setAction(asText(actionText, context)) { action() }
    }
    snackbar.show()
}

private fun attachTouchListener(customView: View) {
    customView.requireViewById<Button>(ViewIds.snackbarActionButton).setOnTouchListener { v, e ->
        onTouchBackground(customView, v, e)
        // Returning false lets the button still receive the touch and run its click action.
        return@setOnTouchListener false
    }
}

private fun bindMessage(customView: View, message: Text) {
    val textView = customView.requireViewById<EmojiTextView>(ViewIds.snackbarText)
    textView.includeFontPadding = false
    textView.text = asText(message, textView.context)
    textView.setPadding(0, 0, 0, 0)
}

private fun startProgressCountdown(snackbar: Snackbar) {
    object : CountDownTimer(5000L, 20) {

        private fun progressOf(millisUntilFinished: Long): Long {
            // Elapsed time as a percentage, for example 3750 ms left gives 100 * 1250 / 5000 = 25.
            return 100 * (5000L - millisUntilFinished) / 5000L
        }

        override fun onTick(millisUntilFinished: Long) {
            snackbar.view
                .requireViewById<CircularProgressIndicator>(ViewIds.snackbarProgress)
                .setProgress(progressOf(millisUntilFinished).toInt())
        }

        /**
         * The last tick may report a little time left, so progress is set to full before
         * dismissing.
         */
        override fun onFinish() {
            snackbar.view
                .requireViewById<CircularProgressIndicator>(ViewIds.snackbarProgress)
                .setProgress(100)
            snackbar.dismiss()
        }
    }.start()
}

private fun resetCardPadding(customView: View) {
    customView.requireViewById<ConstraintLayout>(ViewIds.snackbarContainer).run {
        setPadding(0, 0, 0, 0)
    }
}

/**
 * Pressing tints the container and progress track with the pressed colour; release or cancel
 * restores the normal colour. Other actions, such as a move, change nothing.
 */
private fun onTouchBackground(customView: View, v: View, e: MotionEvent): Boolean {
    when(e.action) {
        MotionEvent.ACTION_DOWN -> {
            tintSnackbarViews(customView, ColorResources.countdownPressed)
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            tintSnackbarViews(customView, ColorResources.countdownNormal)
        }
    }
    return false
}

/**
 * The background takes a colour state list, while the track takes a single resolved colour.
 */
private fun tintSnackbarViews(v: View, @ColorRes colorBg: Int) {
    with(v.requireViewById<ConstraintLayout>(ViewIds.snackbarContainer)) {
        backgroundTintList = getColorStateList(v.context, colorBg)
    }
    with(v.requireViewById<CircularProgressIndicator>(ViewIds.snackbarProgress)) {
        trackColor = ContextCompat.getColor(v.context, colorBg)
    }
}

private fun resetSnackbarLayout(snackbarLayout: ViewGroup) {
    with(snackbarLayout) {
        setPadding(0, 0, 0, 0)
        makeTransparent()
        // CLEAR mode removes the default Snackbar background so only the custom view's own
        // background is visible.
        background.setColorFilter(
            ContextCompat.getColor(context, ColorResources.snackbarLayoutBackground), PorterDuff.Mode.CLEAR)
    }
}

/**
 * Defaults differ from showSnackbarText: a background and action colour are set, and duration 0
 * equals Snackbar.LENGTH_LONG.
 */
fun View?.showSnackbarFromRes(@StringRes resourceId: Int,
    @ColorRes backgroundColor: Int? = ColorResources.snackbarBackground, duration: Int = 0,
    @StringRes actionTitleResId: Int? = null, @ColorRes actionColor: Int? = ColorResources.snackbarActionText,
    actionGravity: PanelSide = PanelSide.SIDE, action: (() -> Unit)? = null
) {
    // A null view shows nothing.
    if (this == null) return
    val res = this.resources
    val message = res.getString(resourceId)
    showSnackbarText(message, backgroundColor, duration, actionTitleResId, actionColor, actionGravity, action)
}

private fun invokeActionOk(action: () -> Unit, v: View) {
    action()
}

fun View?.showSnackbarText(text: String, @ColorRes backgroundColor: Int? = null,
    duration: Int = Snackbar.LENGTH_LONG,
    @StringRes actionTitleResId: Int? = null, @ColorRes actionColor: Int? = null,
    actionGravity: PanelSide = PanelSide.SIDE,
    action: (() -> Unit)? = null
) {
    // Nothing is shown when the view is null, since makeSnackbar then returns null.
    val snackbar = makeSnackbar(text, backgroundColor, duration, actionTitleResId, actionColor, actionGravity, action)
    snackbar?.show()
}

fun View?.makeSnackbarFromRes(@StringRes resourceId: Int,
    @ColorRes backgroundColor: Int? = ColorResources.snackbarBackground, duration: Int = 0,
    @StringRes actionTitleResId: Int? = null, @ColorRes actionColor: Int? = ColorResources.snackbarActionText,
    actionGravity: PanelSide = PanelSide.SIDE, action: (() -> Unit)? = null
): Snackbar? {
    if (this == null) return null
    val res = this.resources
    val message = res.getString(resourceId)
    return makeSnackbar(message, backgroundColor, duration, actionTitleResId, actionColor, actionGravity, action)
}

fun View?.makeSnackbar(text: String, @ColorRes backgroundColor: Int?,
    duration: Int,
    @StringRes actionTitleResId: Int?, @ColorRes actionColor: Int?,
    actionGravity: PanelSide,
    action: (() -> Unit)?
): Snackbar? {
    if (this == null) return null
    val snackbar = Snackbar.make(this, text, duration)
    // The bottom-action layout needs all three: an action, a title and BOTTOM gravity; for
    // example, BOTTOM without an action falls back to snackbarCustom.
    val layoutRes = if (action != null && actionTitleResId != null && actionGravity == PanelSide.BOTTOM)
        LayoutIds.snackbarCustomBottomAction
    else LayoutIds.snackbarCustom

    val customView = inflateFromView(layoutRes)
    (snackbar.view as? ViewGroup)?.run {
        removeAllViews()
        addView(customView)
        resetSnackbarLayout(this)
        backgroundColor?.let {
            customView.requireViewById<View>(ViewIds.snackbarContainer).run {
                // SRC mode replaces the container background's colours with the given colour.
                background.setColorFilter(ContextCompat.getColor(context, it), PorterDuff.Mode.SRC)
            }

        } // set background
    }
    customView.requireViewById<TextView>(ViewIds.snackbarText).run {
        includeFontPadding = false
        this.text = text
        setPadding(0, 0, 0, 0)
    }
    // An action without a title, or a title without an action, adds no button, and actionColor is
    // then ignored.
    if (action != null && actionTitleResId != null) {
        snackbar.setAction(actionTitleResId) { v -> invokeActionOk(action, v) }
        actionColor?.let { snackbar.setActionTextColor(getColor(this.context, it)) }
    }
    return snackbar
}
