package ui.inflate

/**
 * Works like an OkHttp interceptor: it gets a chain, reads its request
 * and may proceed with it.
 */
interface Interceptor {
    fun intercept(chain: Chain): InflationResult

    interface Chain {
        fun request(): InflateRequest

        /**
         * Pass request() or a changed copy of it to let the remaining interceptors run.
         */
        fun proceed(request: InflateRequest): InflationResult
    }
}
