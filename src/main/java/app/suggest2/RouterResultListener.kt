package app.suggest2

import app.navigation3.AsyncRouter
import app.route.model.RouteQuery

class RouterResultListener(private val requestId: Int, private val router: AsyncRouter) : ResultListener {
    override fun onResult(result: RouteQuery?) {
        // Non-null goes to setResult and closes the picker; null (the picker already closing) goes to handleResult, same request id.
        if (result != null) {
            router.setResult(requestId, result)
            router.cancel()
        } else {
            router.handleResult(requestId, null)
        }
    }
}
