package analytics

import di.ComponentHolder

/**
 * The analytics graph's parent: the application hands out its component under this type.
 */
interface AnalyticsInteractor {

    interface Provider : ComponentHolder {
        fun getAnalyticsInteractor(): AnalyticsInteractor
    }
}
