// Stands for the Facebook SDK's crash instrumentation (com.facebook.internal.instrument: ExceptionAnalyzer = b_2,
// InstrumentData = c_2), which nothing here can have: a plain stand-in. With no Facebook backend there is nothing
// to analyse or upload, so both calls keep nothing.
package zb

object b_2 {
    /** ExceptionAnalyzer.execute: nothing to analyse without the SDK. */
    @JvmStatic
    fun c(error: Throwable?) {}
}

class c_2 private constructor() {
    /** InstrumentData.save: there is no report store here. */
    fun g() {}

    /** InstrumentData.Builder */
    object a_2 {
        @JvmStatic
        fun b(error: Throwable?, type: c_3): c_2 = c_2()
    }

    /** InstrumentData.Type */
    enum class c_3 { FensaTix }
}
