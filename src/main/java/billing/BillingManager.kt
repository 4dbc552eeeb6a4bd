/*
 * Builds a Play Billing client when asked and starts its connection. A BillingStateListener
 * receives the registered listener, the new client and this object. Through this object it can
 * reach the two executors, the sender, the manager and the update policy that were passed to the
 * constructor.
 */
package billing

import android.content.Context
import billing.task.TaskRunnable
import com.android.billingclient.api.BillingClient
import com.yandex.metrica.impl.ob.i_2
import com.yandex.metrica.impl.ob.j_2
import com.yandex.metrica.impl.ob.k_2
import com.yandex.metrica.impl.ob.l_2
import com.yandex.metrica.impl.ob.m_2
import com.yandex.metrica.impl.ob.n_2
import com.yandex.metrica.impl.ob.o_2
import java.util.concurrent.Executor

class BillingManager(
    private val context: Context,
    private val workerExecutor: Executor,
    private val uiExecutor: Executor,
    billingInfoStorage: n_2,
    private val billingInfoSender: m_2,
    private val billingInfoManager: l_2,
    private val updatePolicy: o_2,
) : k_2, j_2 {

    private var listener: i_2? = null

    /**
     * Stores or clears the listener that b hands to the next connection. While the listener is
     * null, b does nothing.
     */
    @Synchronized
    override fun a(listener: i_2?) {
        this.listener = listener
    }

    override fun b() {
        // Reads the field once, so the task keeps this listener even if a later call to a replaces
        // it.
        val listener = listener ?: return

        // The client is built and connected on the UI executor, not on the caller's thread.
        uiExecutor.execute(object : TaskRunnable() {
            override fun runTask() {
                val billingClient = BillingClient.newBuilder(context)
                    .setListener(BillingUpdatesListener())
                    .enablePendingPurchases()
                    .build()
                // Every client built here reports its connection to a fresh BillingStateListener.
                billingClient
                    .startConnection(
                        BillingStateListener(
                            listener = listener,
                            billingClient = billingClient,
                            policy = this@BillingManager
                        )
                    )
            }
        })
    }

    override fun a(): Executor = workerExecutor

    override fun c(): Executor = uiExecutor

    override fun d(): m_2 = billingInfoSender

    override fun e(): l_2 = billingInfoManager

    override fun f(): o_2 = updatePolicy
}
