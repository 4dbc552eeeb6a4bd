/*
 * A collector built from a Context, a notification flag and a RetentionPeriod.
 */
package networklog

import android.content.Context

class NetworkLogCollector(
    context: Context,
    private var showNotification: Boolean = true,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK
)
