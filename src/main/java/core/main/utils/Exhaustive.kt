package core.main.utils

/** Returns the value itself; reading it turns a `when` into an expression, so the compiler checks it covers every case. */
val <T> T.exhaustive: T
    get() = this
