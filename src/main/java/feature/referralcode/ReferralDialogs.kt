/*
 * Builds a bottom sheet popup with the activate-referral submit label and a ReferralCodeDialog as
 * its content, shows it at once, and returns the shown popup.
 */
package feature.referralcode

import android.app.Activity
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.app.R

fun Activity.showActivateReferralDialog(
    refCode: String?,
    onActivateClickListener: (String) -> Unit,
): BottomSheetPopup =
    BottomSheetPopup.Builder(context = this)
        .apply {
            setSubmitText(getString(R.string.activate_referral_code))
            setContentProvider(ReferralCodeDialog(refCode, onActivateClickListener))
        }
        .build()
        .apply { show() }
