/*
 * Exposes current connectivity, status and network name, plus observable streams of connection
 * changes.
 */
package app.core

import io.reactivex.Observable

interface NetworkState {

    val isConnected: Boolean
    val status: String?
    val lastConnected: Boolean?
    val ssid: String?

    fun observeConnected(): Observable<Boolean>
    fun observeSsid(): Observable<Boolean>
}
