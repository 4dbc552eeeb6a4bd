/*
 * Empty configuration lambdas that ApiClientFactory recognises by identity as "leave unchanged".
 */
package network.client

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient

internal val defaultGsonConfig: GsonBuilder.() -> Unit = {}

internal val defaultClientConfig: OkHttpClient.Builder.() -> Unit = {}
