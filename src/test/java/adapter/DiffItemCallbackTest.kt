/*
 * Checks DiffItemCallback against a test Row. The Row compares contents by data-class equality and
 * reports a PriceChanged, carrying the other row's price, as its change.
 */
package adapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class DiffItemCallbackTest {

    private data class PriceChanged(val price: Int) : Payload

    private data class Row(override val id: DiffItem.ItemIndex, val price: Int) : DiffItem {
        override fun isSameContentAs(other: DiffItem) = other == this
        override fun getChanges(other: DiffItem) = listOf(PriceChanged((other as Row).price))
    }

    private val callback = DiffItemCallback()

    @Test
    fun rowsMatchByIdAndReportWhatChangedToTheNewRow() {
        val old = Row(DiffItem.ItemIndex(0, 1), price = 100)
        val new = Row(DiffItem.ItemIndex(0, 1), price = 120)

        assertTrue(callback.areItemsTheSame(old, new))
        assertFalse(callback.areContentsTheSame(old, new))
        // The payload is the list Row.getChanges returned for the new row, so it carries 120, the
        // new price, not 100.
        assertEquals(listOf(PriceChanged(120)), callback.getChangePayload(old, new))
    }

    @Test
    fun rowsOfAnotherIdAreOtherRows() {
        // The price is the same but the ItemIndex differs, so the rows are not the same item.
        assertFalse(callback.areItemsTheSame(Row(DiffItem.ItemIndex(0, 1), 100), Row(DiffItem.ItemIndex(1, 1), 100)))
    }
}
