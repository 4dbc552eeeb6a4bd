/*
 * Base for API commands: on execution it writes language, device ids and version into a shared
 * parameter map, builds a method call from that map, and hands the call plus this object, as
 * response parser, to the manager. Subclasses may add parameters through getParams and replace the
 * builder through newRequestBuilder.
 */
package requests

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKMethodCall
import java.io.IOException
import com.vk.api.sdk.internal.ApiCommand

open class ApiRequest<T : Any>(
    method: String,
    private val requestApiVersion: String? = null
) : ApiCommand<T>(), VKApiResponseParser<T> {

    private var method: String = method

    companion object {

        const val PARAM_LANG = "lang"
        const val PARAM_V = "v"
        const val PARAM_DEVICE_ID = "device_id"
        const val PARAM_EXTERNAL_DEVICE_ID = "external_device_id"
    }

    @Volatile
    private var cacheEnabled: Boolean = false

    @Volatile
    private var secure: Boolean = false

    @Throws(InterruptedException::class, IOException::class, VKApiException::class)
    protected override fun c(manager: VKApiManager): T {
        val config = manager.f()
        // An explicit constructor version wins; otherwise the value comes from config.
        val version = requestApiVersion ?: config.u()
        params[PARAM_LANG] = config.k()
        params[PARAM_DEVICE_ID] = config.h().value
        // The external id is written only when non-null, so that key may be absent from the map.
        config.i().value?.let {
            params[PARAM_EXTERNAL_DEVICE_ID] = it
        }
        params[PARAM_V] = version
        return manager.d(newRequestBuilder(config)
                .b(params)
                .n(method)
                .p(version)
                .o(secure)
                .a(cacheEnabled)
                .c(), this)
    }

    /**
     * Open so subclasses can supply a preconfigured builder; config is passed in for that purpose.
     */
    protected open fun newRequestBuilder(config: VKApiConfig): VKMethodCall.Builder = VKMethodCall.Builder()

    private val params = LinkedHashMap<String, String>()

    fun getParams(): LinkedHashMap<String, String> = params
}
