package promocode3

import we.v_2

abstract class PromocodeChecker {

    /**
     * Public entry point; subclasses supply the actual check in doCheckPromocode.
     */
    fun checkPromocode(promocode: String): v_2<PromocodeResult> {
        return doCheckPromocode(promocode)
    }

    abstract protected fun doCheckPromocode(promocode: String): v_2<PromocodeResult>
}
