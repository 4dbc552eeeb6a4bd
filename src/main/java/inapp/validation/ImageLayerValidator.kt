/*
 * Validates an in-app image layer. Nested validators check its action and its source by concrete
 * subtype, type string and required fields, and the outer check also requires the layer type
 * "image". Each failure is logged with the actual values, and the outer isValid runs both nested
 * checks before the type test.
 */
package inapp.validation

import logging.logError
import logging.logInfo
import models.InAppMessage.InAppContent.ImageLayer
import models.InAppMessage.InAppContent.ImageLayer.ImageLayerAction
import models.InAppMessage.InAppContent.ImageLayer.ImageLayerAction.PushPermissionAction
import models.InAppMessage.InAppContent.ImageLayer.ImageLayerAction.RedirectUrlAction
import models.InAppMessage.InAppContent.ImageLayer.ImageLayerSource
import models.InAppMessage.InAppContent.ImageLayer.ImageLayerSource.UrlImageSource

class ImageLayerValidator {

    class ImageLayerActionValidator {

        /**
         * Every branch assigns the result, so the initial true is never returned unchanged. A null
         * action falls to else and fails.
         */
        fun isValid(item: ImageLayerAction?): Boolean {
            var validationResult = true
            when (item) {
                is RedirectUrlAction -> {
                    // A redirect action needs the exact type string, a non-null value whose j()
                    // returns null, and a non-null intentPayload.
                    validationResult =
                        item.type == "redirectUrl"
                                && item.value != null
                                && item.value.j() == null
                                && item.intentPayload != null
                    if (!validationResult) {
                        logError(
                            this,
                            "InApp is not valid. Image layer action is expected to have type = redirectUrl, non-null value and non-null intentPayload. Actual imageLayer action type = ${item.type}, value = ${item.value}, intentPayload = ${item.intentPayload}"
                        )
                    }
                }

                is PushPermissionAction -> {
                    // A push permission action needs the exact type string and a non-null
                    // intentPayload.
                    validationResult =
                        item.type == "pushPermission"
                                && item.intentPayload != null

                    if (!validationResult) {
                        logError(
                            this,
                            "InApp is not valid. Image layer action is expected to have type = pushPermission, non-null intentPayload. Actual imageLayer action type = ${item.type}, intentPayload = ${item.intentPayload}"
                        )


                    }
                }

                else -> {
                    validationResult = false
                    logError(
                        this,
                        "Unknown action. Should never trigger. Otherwise the deserialization is broken"
                    )
                }
            }
            return validationResult
        }
    }

    class ImageLayerSourceValidator {

        /**
         * The result starts as false, so any source other than UrlImageSource, including null, is
         * rejected after an info log.
         */
        fun isValid(item: ImageLayerSource?): Boolean {
            var validationResult = false
            when (item) {
                is UrlImageSource -> {
                    // Only the type string "url" with a non-null value is accepted.
                    validationResult =
                        item.type == "url"
                                && item.value != null
                    if (!validationResult) {
                        logInfo(
                            this,
                            "InApp is not valid. Image layer source is expected to have type = url, non-null value Actual imageLayer source type = ${item.type}, value = ${item.value}"
                        )
                    }
                }

                else -> {
                    logInfo(
                        this,
                        "Unknown action. Should never trigger. Otherwise the deserialization is broken"
                    )
                }
            }

            return validationResult
        }
    }

    /**
     * Neither nested validator holds state, so one instance of each serves every call.
     */
    private val actionValidator = ImageLayerActionValidator()
    private val sourceValidator = ImageLayerSourceValidator()

    fun isValid(item: ImageLayer?): Boolean {
        // Both nested checks run up front, so each logs its own failure even when the type alone
        // would reject the layer.
        val actionValidity = actionValidator.isValid(item?.action)
        val sourceValidity = sourceValidator.isValid(item?.source)
        // Example: a null item makes the action check fail with an error log and the source check
        // fail with an info log. The type check then fails too and adds a third log.
        return (item?.type == "image"
                && actionValidity
                && sourceValidity).also {
            if(!it){
                logInfo(
                    this,
                    "InApp is invalid. Image layer is expected to have valid action, valid source and type = image. Actual image layer is ${item?.type} " +
                            "with action validity = ${actionValidity} " +
                            "and souceValidity $sourceValidity"
                )
            }
        }
    }
}
