/*
 * The companion builds the SolvariaNetworkApi implementation by passing the interface's class to
 * the supplied Retrofit instance's create().
 */
package app.di12

import retrofit2.Retrofit
import ru.zenvinex.solvaria.internal.data.network.SolvariaNetworkApi

public interface SolvariaNetworkModule {

    public companion object Provider {
        public fun provideSolvariaNetworkApi(retrofit: Retrofit): SolvariaNetworkApi =
            retrofit.create<SolvariaNetworkApi>(SolvariaNetworkApi::class.java)
    }
}
