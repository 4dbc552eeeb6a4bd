// Stand-in for the AppMetrica SDK's billing-library contracts (an analytics SDK, not served by the
// registry), under the short names the app's billing code uses. Only what that code implements or
// passes along: k_2 starts a billing check for a listener, j_2 hands out the executors and helpers.
package com.yandex.metrica.impl.ob

import java.util.concurrent.Executor

/** Listener of a billing check. */
interface i_2

/** Billing info manager. */
interface l_2

/** Billing info sender. */
interface m_2

/** Billing info storage. */
interface n_2

/** Update policy. */
interface o_2

interface k_2 {
    fun a(listener: i_2?)
    fun b()
}

interface j_2 {
    fun a(): Executor
    fun c(): Executor
    fun d(): m_2
    fun e(): l_2
    fun f(): o_2
}
