/*
 * Checks that SimpleAggregate collects recorded events until drainEvents hands them over and
 * empties the list, and how recording moves the generation.
 */
package aggregate

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class AggregateRootTest {

    private object Changed : DomainEvent

    private class Cart : SimpleAggregate<String>("cart-1", AggregateRoot.Generation.initial()) {
        fun change() = recordEvent(Changed)
    }

    @Test
    fun eventsRecordedBeforeADrainAdvanceTheGenerationOnce() {
        val cart = Cart()

        cart.change()
        cart.change()
        val drained = cart.drainEvents()
        // There are three events in all, yet the generation ends two steps past initial: the two
        // drained together count once, and the one after the drain counts again.
        cart.change()

        assertEquals(listOf(Changed, Changed), drained)
        assertEquals(AggregateRoot.Generation.initial().next().next(), cart.generation)
        assertEquals(listOf(Changed), cart.drainEvents())
    }
}
