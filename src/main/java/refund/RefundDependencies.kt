package refund

import app.components3.FullDependencies

/**
 * What the refund screens (refund, exchange, void, result, exchange calendar) take from the
 * activity that hosts them.
 */
interface RefundDependencies : FullDependencies {

    interface Provider {
        fun getRefundDependencies(): RefundDependencies
    }
}
