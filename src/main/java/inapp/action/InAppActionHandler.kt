package inapp.action

import cloud.galvenor.mobile_sdk.utils.b_2
import model.InAppContent.Layer.LayerAction
import presentation.CustomerSegmentation

/**
 * A new action object is built for every processAction call. Adding a LayerAction subtype makes
 * createAction fail to compile until a branch is added.
 */
public class InAppActionHandler {
    public var galvenorView: CustomerSegmentation? = null

    /**
     * Creates appropriate action instance based on layer action type
     * Uses exhaustive when statement to ensure all action types are handled
     */
    private fun createAction(layerAction: LayerAction): InAppAction =
        when (layerAction) {
            is LayerAction.UrlRedirect -> UrlRedirectAction(
                url = layerAction.url,
                payload = layerAction.payload
            )
            is LayerAction.PushActivation -> PushActivationAction(
                payload = layerAction.payload
            )
        }

    /**
     * Runs the action for the given layer action, with a dismissing empty result as the default value
     */
    public fun processAction(
        actionLayer: LayerAction,
        galvenorView: CustomerSegmentation?
    ): InAppActionResult =
        b_2.b(
            InAppActionResult(
                redirectUrl = "",
                payload = "",
                shouldDismiss = true
            )
        ) {
            // Action creation and execution both run inside the block passed to b_2.b, together
            // with the dismissing empty result defined above.
            createAction(actionLayer).execute(galvenorView)
        }
}
