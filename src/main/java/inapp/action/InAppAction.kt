package inapp.action

import presentation.CustomerSegmentation

/**
 * Represents an action that can be executed when an in-app message is interacted with.
 * Actions can perform various operations like URL navigation, push notification activation, etc.
 */
public interface InAppAction {
    /**
     * Executes the action and returns the result of execution.
     *
     * @param galvenorView The view component associated with the in-app message
     * @return Result containing redirect URL, payload, dismiss flag and completion callback
     */
    public fun execute(galvenorView: CustomerSegmentation?): InAppActionResult
}
