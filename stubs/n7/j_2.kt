// Package `n7`: stand-in for the Galvenor marketing SDK's entry point (j_2, its instance a_7), which
// no registry serves. No SDK server is reachable here: in-app clicks, dismissals and token removal
// are dropped, and an operation answers its error callback.
package n7

import android.content.Context
import cloud.galvenor.mobile_sdk.models.GalvenorError

object j_2 {
    val a_7 = this

    /** An in-app message's button was pressed. */
    fun T(context: Context, messageKey: String, buttonKey: String?) = Unit

    /** An in-app message was dismissed. */
    fun U(context: Context, messageKey: String) = Unit

    /** The push token is dropped. */
    fun e0(context: Context, token: String) = Unit

    /** Runs a named operation with a JSON body; with no SDK server it fails. */
    fun C(context: Context, operation: String, body: String, onSuccess: (String) -> Unit, onError: (GalvenorError) -> Unit) =
        onError(GalvenorError("$operation: no Galvenor server"))
}
