/*
 * Callback contract that reports either a chosen receipt action together with its currency, or a
 * currency choice on its own.
 */
package app.receipt

interface ReceiptActionListener {
    fun onActionChosen(state: ReceiptAction, currency: String)
    fun onCurrencyChosen(currency: String)
}
