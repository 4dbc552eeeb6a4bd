package app.cart

import we.b_2

interface CartUpdateAction {
    /**
     * Declared as an operator so callers can write action() instead of action.invoke().
     */
    operator fun invoke(): b_2
}
