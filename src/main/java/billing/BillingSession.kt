/*
 * Holds a BillingClient, a Handler that defaults to the main looper, and a mutable set of
 * listeners.
 */
package billing

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient

class BillingSession(
    private val billingClient: BillingClient,
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
) {
    private val listeners: MutableSet<Any> = mutableSetOf()

}
