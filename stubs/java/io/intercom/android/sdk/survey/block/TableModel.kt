// Stands in for the host library's table model that TableBlock renders.
package io.intercom.android.sdk.survey.block

import io.intercom.android.sdk.blocks.lib.BlockType
import io.intercom.android.sdk.blocks.lib.models.Block

internal class Cell(val text: String)

/** Row 0 of the block is the header; every row holds exactly [columnCount] cells. */
internal class TableModel(val header: List<Cell>, val rows: List<List<Cell>>, val columnCount: Int)

internal sealed interface TableBlockMode {
    class Inline(val onExpand: (() -> Unit)? = null) : TableBlockMode
    class Expanded(val onClose: () -> Unit) : TableBlockMode
}

/** A cell's text is its paragraph blocks, one per line; short rows are padded with empty cells. */
internal fun Block.toTableModel(): TableModel {
    val cells = rows.map { row ->
        row.cells.map { cell ->
            Cell(cell.content.filter { it.type == BlockType.PARAGRAPH.serializedName }.mapNotNull { it.text }.joinToString("\n"))
        }
    }
    val columnCount = cells.maxOfOrNull { it.size } ?: 0
    val padded = cells.map { it + List(columnCount - it.size) { Cell("") } }
    return TableModel(padded.firstOrNull().orEmpty(), padded.drop(1), columnCount)
}

/** Each column's track is its widest cell, capped at [maxColumnWidthPx]; [cellWidths] is row-major. */
internal fun columnWidths(cellWidths: List<List<Int>>, maxColumnWidthPx: Int): List<Int> =
    cellWidths.first().indices.map { column -> cellWidths.maxOf { it[column] }.coerceAtMost(maxColumnWidthPx) }
