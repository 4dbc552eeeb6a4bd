/*
 * Holds a titled grid of fare rows, where each row has a title and a list of columns that each
 * carry an enabled flag, a notice and a text. All three classes are Serializable and define value
 * equality by hand, comparing every property, so a whole table equals another only when every row
 * and every column match in the same order.
 */
package app.info.content

import java.io.Serializable

class AdditionalFaresTable(
    val title: String,
    val table: List<Row>
) : Serializable {

    class Col(
        val isEnabled: Boolean,
        val notice: String,
        val text: String
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Col) return false

            if (isEnabled != other.isEnabled) return false
            if (notice != other.notice) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isEnabled.hashCode()
            // Each next field is folded in as 31 times the running result plus its hash, so
            // instances that are equal under equals always produce the same hash.
            result = 31 * result + notice.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString() = "Col(isEnabled=$isEnabled, notice=$notice, text=$text)"
    }

    class Row(
        val title: String,
        val cols: List<Col>
    ) : Serializable {

        /**
         * These operators let a Row be destructured as (title, cols); Col and the outer table have
         * no such operators.
         */
        operator fun component1() = title
        operator fun component2() = cols

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Row) return false

            if (title != other.title) return false
            // Lists compare element by element using Col.equals, so column order matters.
            if (cols != other.cols) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + cols.hashCode()
            return result
        }

        override fun toString() = "Row(title=$title, cols=$cols)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalFaresTable) return false

        if (title != other.title) return false
        if (table != other.table) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + table.hashCode()
        return result
    }

    override fun toString() = "AdditionalFaresTable(title=$title, table=$table)"
}
