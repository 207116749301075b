// Stands in for the host library's block types (only those the table block uses).
package io.intercom.android.sdk.blocks.lib

enum class BlockType(val serializedName: String) {
    PARAGRAPH("paragraph"),
    TABLE("table"),
}
