/*
 * Lists the two actions a user can pick for a receipt: download it or close it.
 */
package app.receipt

enum class ReceiptAction {
    DOWNLOAD,
    CLOSE
}
