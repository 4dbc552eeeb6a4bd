/*
 * Soft keyboard helpers built on InputMethodManager and window insets: reporting keyboard
 * visibility and height, reading the keyboard's locale, hiding and showing it, and running an
 * action once it has been hidden.
 */
package app.ext2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun View.setKeyboardListener(onShowKeyboardAndHeight: (Boolean, Float) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsetCompat ->
        val isIMEVisible = windowInsetCompat.isVisible(WindowInsetsCompat.Type.ime())
        // Height is the IME bottom inset in pixels; the insets are returned unchanged, so the
        // listener observes them without consuming them.
        val height = windowInsetCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom.toFloat()
        onShowKeyboardAndHeight(isIMEVisible, height)
        windowInsetCompat
    }
}

fun Context.getCurrentLocale(): Locale {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    val locale = imm?.currentInputMethodSubtype?.languageTag
    // A missing or empty language tag falls back to English.
    return locale?.takeIf { it.isNotEmpty() }?.let { Locale.forLanguageTag(it) } ?: Locale.ENGLISH
}

fun hideKeyboard(activity: Activity?) {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    val rootView = activity?.findViewById<View>(android.R.id.content)
    rootView?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
}

// The keyboard is considered shown when the content view is shorter than the display's height in the current orientation.
private fun Activity.isKeyboardShown(): Boolean {
    val display = getDisplaySize()
    val contentView = getContentView()
    // Swapping makes x the shorter side in landscape, so both branches compare against the
    // display's height: a 2340x1080 landscape display with a 700-pixel content view counts as
    // shown.
    val isLandscape = display.y < display.x
    if (isLandscape) {
        display.set(display.y, display.x)
    }
    return contentView.height < if (isLandscape) display.x else display.y
}

@SuppressLint("CheckResult")
fun Activity.hideKeyboardThen(onHide: () -> Unit) {
    if (isKeyboardShown()) {
        hideKeyboard(this)
        // With the keyboard up, onHide runs on the main thread 50 ms after the hide request;
        // otherwise it runs at once.
        Observable.timer(50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onHide() }
    } else {
        onHide()
    }
}

fun View.hideKeyboardFromView() {
    (context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

fun showKeyboard(context: Context?, editText: EditText) {
    // Focus is requested even when the input method service cannot be obtained.
    editText.requestFocus()
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}
