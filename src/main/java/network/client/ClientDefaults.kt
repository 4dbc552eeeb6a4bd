package network.client

import com.google.gson.GsonBuilder
import gk.z_2

/**
 * These single instances let ApiClientFactory recognise the defaults by identity.
 */
internal val defaultGsonConfig: GsonBuilder.() -> Unit = {}

internal val defaultClientConfig: z_2.a_2.() -> Unit = {}
