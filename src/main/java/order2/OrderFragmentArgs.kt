package order2

/** What OrderFragment opens with: a post-sales booking or a payment (see [OrderScreenParams]). */
typealias OrderFragmentArgs = OrderScreenParams
