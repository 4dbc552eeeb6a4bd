/*
 * Builds a table of fares as Android views from an AdditionalFaresTable, entirely while the view
 * is being constructed. fillTable walks the rows and createRow makes one TableRow for each.
 * TitleBinder adds a title cell chosen by the row's position, and CeilBinder adds one cell per
 * column, chosen by row index and cell content. A delimiter is inflated between rows. Each layout
 * is inflated through a lambda that finds the binding class's static inflate method by reflection
 * once, when its holder is built, and then attaches each new view to the given parent.
 */
package fares.table

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.isVisible
import app.info.content.AdditionalFaresTable
import bindingdelegate.ReflectiveBindingDelegate
import faresicons.FareIcons
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.fares_table.databinding.FaresTableCeilBinding
import ru.zenvinex.fares_table.databinding.FaresTableHeaderBinding
import ru.zenvinex.fares_table.databinding.FaresTableImageCeilBinding
import ru.zenvinex.fares_table.databinding.FaresTableTiltleBottomBinding
import ru.zenvinex.fares_table.databinding.FaresTableTiltleMiddleBinding
import ru.zenvinex.fares_table.databinding.FaresTableTiltleTopBinding
import ru.zenvinex.fares_table.databinding.FaresTableViewAdditionalTableBinding
import ru.zenvinex.fares_table.databinding.FaresTableViewTableDelimiterBinding

/**
 * The view takes its table data in the constructor and fills itself at once, so it has no
 * Context-only constructor for layout inflation to call, and the lint check for that is
 * suppressed.
 */
@SuppressLint("ViewConstructor")
class FaresTableView(context: Context, table: AdditionalFaresTable) : TableLayout(context) {
    /**
     * Binding of the outer layout; rows and delimiters are added to its table child, reached
     * through the delegated faresBinding below, not to this TableLayout directly.
     */
    private val faresBindingDelegate = ReflectiveBindingDelegate(FaresTableViewAdditionalTableBinding::class.java)
    private val faresBinding by faresBindingDelegate

    // Looks up the binding's static inflate method, preferring the overload with an attachToParent flag
    private val delimiterInflater = run {
        // getMethod finds only public methods, and a missing overload throws
        // NoSuchMethodException, which here just means trying the next candidate.
        val inflateWithAttachMethod = try {
            FaresTableViewTableDelimiterBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        } catch (ignored: NoSuchMethodException) {
            null
        }
        inflateWithAttachMethod?.let {
            // The method is static, so it is invoked with a null receiver; passing true makes the
            // inflated delimiter a child of parent, so callers need not add it themselves.
            return@run { parent: ViewGroup ->
                inflateWithAttachMethod(
                    null,
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                ) as FaresTableViewTableDelimiterBinding
            }
        }

        // Fallback for a binding whose inflate takes no attach flag; it is called with the
        // inflater and parent only.
        val inflateWithoutAttachMethod = try {
            FaresTableViewTableDelimiterBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java
            )
        } catch (ignored: NoSuchMethodException) {
            null
        }
        inflateWithoutAttachMethod?.let {
            return@run { parent: ViewGroup ->
                inflateWithoutAttachMethod(
                    null,
                    LayoutInflater.from(parent.context),
                    parent
                ) as FaresTableViewTableDelimiterBinding
            }
        }

        // Reached only if neither overload exists; because this runs during property
        // initialization, the FaresTableView constructor fails with it.
        throw Exception("No appropriate inflate method found for ${FaresTableViewTableDelimiterBinding::class.java}")
    }

    /**
     * Both binders, like delimiterInflater, are declared above the init block so they exist before
     * fillTable uses them, since Kotlin runs property initializers and init blocks in declaration
     * order.
     */
    private val titleBinder = TitleBinder()
    private val ceilBinder = CeilBinder()


    init {
        fillTable(table)
    }

    /**
     * The returned binding is discarded, because inflating with the layout as parent has already
     * added the delimiter to it.
     */
    private fun addDelimiter(layout: TableLayout) {
        delimiterInflater.invoke(layout)
    }

    private fun fillTable(table: AdditionalFaresTable) {
        val rows = table.table
        // For an empty table lastIndex is -1 and the loop body never runs, so nothing is added.
        val lastIndex = rows.size - 1
        for (index in rows.indices) {
            val row = createRow(index, lastIndex, table)
            faresBinding.table.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // Delimiters go only between rows: with 3 rows the children are row 0, delimiter, row
            // 1, delimiter, row 2, and none follows the last row.
            if (index != lastIndex) {
                addDelimiter(faresBinding.table)
            }
        }
    }

    /**
     * The title cell is bound first and the column cells after it in list order, so the title is
     * always the row's first child.
     */
    private fun createRow(index: Int, lastIndex: Int, table: AdditionalFaresTable): TableRow {
        val tableRow = TableRow(context)
        val fareInfo = table.table[index]
        // Destructuring takes the row's title and its list of columns from the row object's first
        // two components.
        val (title, ceils) = fareInfo
        // index and lastIndex decide whether the title uses the top, middle or bottom layout.
        titleBinder.bindTitle(tableRow, index, lastIndex, title)
        ceils.forEach { cell ->
            ceilBinder.bindCeil(tableRow, index, cell)
        }
        return tableRow
    }


    /**
     * Picks and fills one cell layout per column; its three inflaters are resolved once, when the
     * binder is created, and reused for every cell of every row.
     */
    private class CeilBinder {
        /**
         * Header layout, used for every cell in row 0.
         */
        private val headerInflater = run {
            val inflateWithAttachMethod = try {
                FaresTableHeaderBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    ) as FaresTableHeaderBinding
                }
            }

            val inflateWithoutAttachMethod = try {
                FaresTableHeaderBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithoutAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithoutAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent
                    ) as FaresTableHeaderBinding
                }
            }

            throw Exception("No appropriate inflate method found for ${FaresTableHeaderBinding::class.java}")
        }
        /**
         * Icon layout, used for cells with blank text outside row 0.
         */
        private val imageCeilInflater = run {
            val inflateWithAttachMethod = try {
                FaresTableImageCeilBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    ) as FaresTableImageCeilBinding
                }
            }

            val inflateWithoutAttachMethod = try {
                FaresTableImageCeilBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithoutAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithoutAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent
                    ) as FaresTableImageCeilBinding
                }
            }

            throw Exception("No appropriate inflate method found for ${FaresTableImageCeilBinding::class.java}")
        }
        /**
         * Text layout with two text views, used for cells with non-blank text outside row 0.
         */
        private val ceilInflater = run {
            val inflateWithAttachMethod = try {
                FaresTableCeilBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    ) as FaresTableCeilBinding
                }
            }

            val inflateWithoutAttachMethod = try {
                FaresTableCeilBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithoutAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithoutAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent
                    ) as FaresTableCeilBinding
                }
            }

            throw Exception("No appropriate inflate method found for ${FaresTableCeilBinding::class.java}")
        }

        /**
         * Row index wins over content: every cell of row 0 becomes a header, even a blank one,
         * which then shows empty text instead of an icon.
         */
        fun bindCeil(parent: TableRow, index: Int, ceil: AdditionalFaresTable.Col) {
            val ceilView = when {
                index == 0 -> {
                    headerInflater.invoke(parent).apply { root.text = ceil.text }.root
                }
                ceil.text.isBlank() -> {
                    // Outside row 0, blank text means the cell shows an icon, chosen only by
                    // isEnabled.
                    val icon = if (ceil.isEnabled) FareIcons.enabled else FareIcons.disabled
                    imageCeilInflater.invoke(parent).apply { root.setImageResource(icon) }.root
                }
                else -> {
                    // The cell text always goes to secondaryText; primaryText gets the notice and
                    // is made visible only when the notice is not blank, and otherwise keeps
                    // whatever visibility its layout gives it.
                    ceilInflater.invoke(parent).apply {
                        secondaryText.text = ceil.text
                        if (ceil.notice.isNotBlank()) {
                            primaryText.apply {
                                this.text = ceil.notice
                                isVisible = true
                            }
                        }
                    }.root
                }
            }
            // Width 0, height WRAP_CONTENT (-2) and weight 1 make the cells share the row's free
            // width equally, so three such cells each get a third of it; this replaces the
            // parameters set during inflation.
            ceilView.layoutParams = TableRow.LayoutParams(0, -2, 1f)
        }
    }

    /**
     * Uses separate title layouts for the first row, the last row and the rows between, each
     * resolved once when the binder is created.
     */
    private class TitleBinder {
        /**
         * Title layout for row 0.
         */
        private val titleTopInflater = run {
            val inflateWithAttachMethod = try {
                FaresTableTiltleTopBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    ) as FaresTableTiltleTopBinding
                }
            }

            val inflateWithoutAttachMethod = try {
                FaresTableTiltleTopBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithoutAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithoutAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent
                    ) as FaresTableTiltleTopBinding
                }
            }

            throw Exception("No appropriate inflate method found for ${FaresTableTiltleTopBinding::class.java}")
        }
        /**
         * Title layout for the last row when it is not also row 0.
         */
        private val titleBottomInflater = run {
            val inflateWithAttachMethod = try {
                FaresTableTiltleBottomBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    ) as FaresTableTiltleBottomBinding
                }
            }

            val inflateWithoutAttachMethod = try {
                FaresTableTiltleBottomBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithoutAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithoutAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent
                    ) as FaresTableTiltleBottomBinding
                }
            }

            throw Exception("No appropriate inflate method found for ${FaresTableTiltleBottomBinding::class.java}")
        }
        /**
         * Title layout for every row strictly between the first and the last.
         */
        private val titleMiddleInflater = run {
            val inflateWithAttachMethod = try {
                FaresTableTiltleMiddleBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    ) as FaresTableTiltleMiddleBinding
                }
            }

            val inflateWithoutAttachMethod = try {
                FaresTableTiltleMiddleBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                null
            }
            inflateWithoutAttachMethod?.let {
                return@run { parent: ViewGroup ->
                    inflateWithoutAttachMethod(
                        null,
                        LayoutInflater.from(parent.context),
                        parent
                    ) as FaresTableTiltleMiddleBinding
                }
            }

            throw Exception("No appropriate inflate method found for ${FaresTableTiltleMiddleBinding::class.java}")
        }

        fun bindTitle(parent: TableRow, index: Int, lastIndex: Int, title: String) {
            // Branches are checked in order, so a one-row table, where index 0 equals lastIndex,
            // gets the top layout, not the bottom one.
            val binding = when (index) {
                0 -> titleTopInflater.invoke(parent)
                lastIndex -> titleBottomInflater.invoke(parent)
                else -> titleMiddleInflater.invoke(parent)
            }
            // All three title layouts are handled alike here: the root is taken as a TextView and
            // given the row title.
            binding.root.cast<TextView>().apply {
                text = title
            }
        }
    }
}
