/*
 * Tests SearchExecutor with a lambda as its request executor. One test checks that each subscriber
 * gets the result of its own request. The other checks that a failed request reaches
 * onRequestError while later requests are still answered. Each stream is awaited for at most five
 * seconds, and the executor is disposed at the end.
 */
package search.executor

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The mapped Rx names (we, vf, ze, uf) at work: requests run on the computation scheduler. */
class SearchExecutorTest {

    @Test
    fun eachCallerGetsTheResponseToItsOwnRequestOffTheCallingThread() {
        val threads = mutableListOf<String>()
        val executor = SearchExecutor<String, Int>(
            requestExecutor = { request -> Single.fromCallable { threads += Thread.currentThread().name; request.length } },
            onRequestError = {},
            waitForRequestCompletion = true,
        )

        // Both requests go out before either is awaited. The lengths 3 and 7 therefore also show
        // the replies are not swapped between callers.
        val short = executor.execute("LED").test()
        val long = executor.execute("MOW-LED").test()

        short.awaitTerminalEvent(5, TimeUnit.SECONDS)
        long.awaitTerminalEvent(5, TimeUnit.SECONDS)
        short.assertValue(3)
        long.assertValue(7)
        // Names are recorded inside the callable, so this checks where the request bodies
        // themselves ran.
        assertTrue(threads.all { it.startsWith("RxComputation") })
        executor.dispose()
    }

    @Test
    fun aFailedRequestGoesToTheErrorHandlerAndTheStreamKeepsServing() {
        val errors = mutableListOf<Throwable>()
        val executor = SearchExecutor<String, Int>(
            requestExecutor = { request ->
                if (request.isEmpty()) Single.error(IllegalArgumentException("empty")) else Single.just(request.length)
            },
            onRequestError = { errors += it },
            waitForRequestCompletion = false,
        )

        // The empty request fails with IllegalArgumentException carrying the message "empty".
        val failed = executor.execute("").test()
        val next = executor.execute("AER").test()

        next.awaitTerminalEvent(5, TimeUnit.SECONDS)
        next.assertValue(3)
        // The failed stream is not awaited; only its lack of values is checked.
        failed.assertNoValues()
        // The error reaches onRequestError exactly once, with its message intact.
        assertEquals(listOf("empty"), errors.map { it.message })
        executor.dispose()
    }
}
