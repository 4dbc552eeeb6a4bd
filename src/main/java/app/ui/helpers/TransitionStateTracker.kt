/*
 * Tracks whether a transition is active: start and resume set isTransitionRunning to true, while
 * end, cancel and pause set it to false. Only these listener callbacks can write the flag.
 */
package app.ui.helpers

import androidx.transition.Transition

class TransitionStateTracker : Transition.TransitionListener {

    var isTransitionRunning = false
        private set

    override fun onTransitionCancel(transition: Transition) {
        isTransitionRunning = false
    }

    override fun onTransitionEnd(transition: Transition) {
        isTransitionRunning = false
    }

    override fun onTransitionPause(transition: Transition) {
        isTransitionRunning = false
    }

    override fun onTransitionResume(transition: Transition) {
        isTransitionRunning = true
    }

    override fun onTransitionStart(transition: Transition) {
        isTransitionRunning = true
    }
}
