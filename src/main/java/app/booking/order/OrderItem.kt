/*
 * Defines the rows of an order list, each placed by a group index and a position inside that
 * group. Every row builds its DiffItem id from that pair, and its isSameContentAs uses data-class
 * equality, which compares all constructor fields and is false for a row of another type.
 */
package app.booking.order

import adapter.DiffItem
import adapter.DiffItem.ItemIndex
import app.core.text.Text
import java.io.Serializable

sealed interface OrderItem : DiffItem {

    data class AdditionalServiceTitle(
        val groupIndex: Int,
        val indexInGroup: Int,
        val name: Text,
    ) : OrderItem {
        override val id: ItemIndex = ItemIndex(groupIndex, indexInGroup)
        /**
         * Equality also covers groupIndex and indexInGroup, so the same name at a different
         * position does not count as the same content.
         */
        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }
    }

    data class Spacing(
        val groupIndex: Int,
        val indexInGroup: Int,
        val value: SpacingSize,
    ) : OrderItem {
        override val id = ItemIndex(groupIndex, indexInGroup)
        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }

        enum class SpacingSize : Serializable {
            SPACING_8,
            SPACING_16,
            SPACING_24
        }
    }

    data class PriceInfo(
        val groupIndex: Int,
        val indexInGroup: Int,
        val title: Text,
        val priceText: Text
    ) : OrderItem {
        override val id: ItemIndex = ItemIndex(groupIndex, indexInGroup)
        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }
    }

    data class SubTitle(
        val groupIndex: Int,
        val indexInGroup: Int,
        val text: Text
    ) : OrderItem {
        override val id: ItemIndex = ItemIndex(groupIndex, indexInGroup)
        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }
    }

    /**
     * City names are plain Strings rather than the Text used by the other rows, and isRoundTrip
     * and iconRes also take part in the content check.
     */
    data class TitleTrip(
        val groupIndex: Int,
        val indexInGroup: Int,
        val departureCityName: String,
        val arrivalCityName: String,
        val iconRes: Int,
        val isRoundTrip: Boolean,
    ) : OrderItem {
        override val id: ItemIndex = ItemIndex(groupIndex, indexInGroup)

        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }
    }
}
