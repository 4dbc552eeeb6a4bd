/*
 * Declares the two callbacks, continue and learn more, that the online registration step answers.
 */
package app.meal

interface OnlineRegListener {
    fun onContinue()
    fun onLearnMore()
}
