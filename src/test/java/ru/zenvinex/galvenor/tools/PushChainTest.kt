/*
 * Tests the Galvenor step of the notification chain: a push whose payload carries a title,
 * message, link and key comes out of process as a notification built from them, and data it cannot
 * read yields null until a next step is set, whose result process then returns.
 */
package ru.zenvinex.galvenor.tools

import com.google.gson.Gson
import notification.chain.NotificationChain
import notification.data.NotificationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** An incoming push goes down the chain until a step makes a notification of it. */
class PushChainTest {

    /**
     * The payload maps onto the notification: title to title, message to body, clickUrl to action,
     * uniqueKey to key.
     */
    private val marketingPush = NotificationData(
        id = 5,
        payload = mapOf("message" to "Sale", "clickUrl" to "app://offers", "uniqueKey" to "k1", "title" to "Hi"),
        isPush = true,
    )

    @Test
    fun aMarketingPushBecomesANotificationWithItsLink() {
        val shown = GalvenorNotificationHelperChain(Gson()).process(marketingPush)!!

        assertEquals("Hi", shown.title)
        assertEquals("Sale", shown.body)
        assertEquals("app://offers", shown.action)
        assertEquals("k1", shown.key)
        assertEquals(GALVENOR_DEFAULT_PUSH, shown.type)
    }

    @Test
    fun aPushTheStepCannotReadGoesToTheNextStep() {
        val plain = NotificationData(id = 6, title = "t", payload = mapOf("message" to "only"))
        val galvenor = GalvenorNotificationHelperChain(Gson())
        // With no next step, the step returns null for data it cannot read.
        assertNull(galvenor.process(plain))

        // This next step marks whatever reaches it, so the type shows that process passed the data
        // on.
        galvenor.setNext(object : NotificationChain() {
            override fun handle(data: NotificationData) = data.copy(type = "next")
        })
        assertEquals("next", galvenor.process(plain)?.type)
    }
}
