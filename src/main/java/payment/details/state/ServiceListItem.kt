/*
 * Defines the service list rows as DiffItem types, where id says which old and new rows are the
 * same row and isSameContentAs says whether that row changed. Each id pairs groupIndex with
 * indexInGroup. Content comparison is data-class equality, so it also covers both indexes and is
 * false against a row of another type.
 */
package payment.details.state

import adapter.DiffItem
import adapter.DiffItem.ItemIndex
import app.core.text.Text
import java.io.Serializable

sealed interface ServiceListItem : DiffItem {

    data class PaymentDetailsListItem(
        private val groupIndex: Int,
        private val indexInGroup: Int,
        val priceInfoState: AdditionalPaymentDetailsInfoState
    ) : ServiceListItem {
        override val id: ItemIndex
            get() = ItemIndex(groupIndex, indexInGroup)

        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }
    }

    data class TotalPaymentDetailsListItem(
        private val groupIndex: Int,
        private val indexInGroup: Int,
        val priceInfoState: PaymentDetailsPriceInfoState
    ) : ServiceListItem {
        override val id: ItemIndex
            get() = ItemIndex(groupIndex, indexInGroup)

        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }
    }

    data class AdditionalServiceGroupTitle(
        private val groupIndex: Int,
        private val indexInGroup: Int,
        val name: Text,
    ) : ServiceListItem {
        override val id: ItemIndex
            get() = ItemIndex(groupIndex, indexInGroup)

        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }
    }

    data class SpacingListItem(
        private val groupIndex: Int,
        private val indexInGroup: Int,
        val value: SpacingSize,
    ) : ServiceListItem {

        /**
         * Unlike the other rows, this id is stored once at construction instead of being rebuilt
         * on each read.
         */
        override val id = ItemIndex(groupIndex, indexInGroup)

        override fun isSameContentAs(other: DiffItem): Boolean {
            return this == other
        }

        /**
         * These four constants are the only spacing values a SpacingListItem can hold.
         */
        enum class SpacingSize : Serializable {
            SPACING_8, SPACING_12, SPACING_16, SPACING_24
        }
    }
}
