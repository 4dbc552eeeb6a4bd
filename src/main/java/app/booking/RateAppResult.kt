package app.booking

import android.app.Activity
import app.ext2.showToastRes
import ru.zenvinex.R

/** The rate-app flow's answer on a tab: a rating given is thanked. */
fun Activity.handleRateApp(isHappy: Boolean) {
    if (isHappy) showToastRes(this, R.string.rate_thanks)
}
