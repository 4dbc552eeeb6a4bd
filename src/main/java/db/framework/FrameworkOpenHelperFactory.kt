package db.framework

import p6.h_2

class FrameworkOpenHelperFactory : h_2.c_2 {
    /**
     * Passes the five configuration fields through in order, unchanged.
     */
    override fun a(configuration: h_2.b_2): h_2 {
        return FrameworkOpenHelper(
            configuration.a,
            configuration.b,
            configuration.c,
            configuration.d,
            configuration.e
        )
    }
}
