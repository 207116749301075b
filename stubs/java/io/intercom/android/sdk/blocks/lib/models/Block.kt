// Stands in for the host library's content blocks: a block, a table row and a table cell, each built by a Builder.
package io.intercom.android.sdk.blocks.lib.models

/**
 * Each builder holds child builders and builds them on build(), so a table builds its rows, cells
 * and their content blocks with it; unset fields build as null or an empty list.
 */
class Block(val type: String?, val text: String?, val caption: String?, val rows: List<TableRow>) {
    class Builder {
        private var type: String? = null
        private var text: String? = null
        private var caption: String? = null
        private var rows: List<TableRow.Builder> = emptyList()

        fun withType(type: String): Builder = apply { this.type = type }
        fun withText(text: String): Builder = apply { this.text = text }
        fun withCaption(caption: String): Builder = apply { this.caption = caption }
        fun withRows(rows: List<TableRow.Builder>): Builder = apply { this.rows = rows }
        fun build(): Block = Block(type, text, caption, rows.map { it.build() })
    }
}

class TableRow(val cells: List<TableCell>) {
    class Builder {
        private var cells: List<TableCell.Builder> = emptyList()

        fun withCells(cells: List<TableCell.Builder>): Builder = apply { this.cells = cells }
        fun build(): TableRow = TableRow(cells.map { it.build() })
    }
}

class TableCell(val content: List<Block>) {
    class Builder {
        private var content: List<Block.Builder> = emptyList()

        fun withContent(content: List<Block.Builder>): Builder = apply { this.content = content }
        fun build(): TableCell = TableCell(content.map { it.build() })
    }
}
