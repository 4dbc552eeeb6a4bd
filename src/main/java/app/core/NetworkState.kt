package app.core

import we.o_2

interface NetworkState {

    /**
     * Current snapshot; observeConnected() reports changes over time.
     */
    val isConnected: Boolean
    val status: String?
    val lastConnected: Boolean?
    val ssid: String?

    fun observeConnected(): o_2<Boolean>
    fun observeSsid(): o_2<Boolean>
}
