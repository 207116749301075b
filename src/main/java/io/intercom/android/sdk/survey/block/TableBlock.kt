package io.intercom.android.sdk.survey.block

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.intercom.android.sdk.R
import io.intercom.android.sdk.blocks.lib.BlockType
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.blocks.lib.models.TableCell
import io.intercom.android.sdk.blocks.lib.models.TableRow
import io.intercom.android.sdk.ui.IntercomPreviews
import io.intercom.android.sdk.ui.theme.IntercomTheme
import kotlin.math.max

/** Duration of the fade that reveals a streamed table and its expand action. */
private const val TABLE_REVEAL_DURATION_MS = 500

/** Duration of the generating placeholder shimmer sweep. */
private const val TABLE_SHIMMER_DURATION_MS = 1_200

/** Maximum height of an inline (non-expanded) rendered table. Taller tables scroll — never crop. */
private val TABLE_MAX_HEIGHT = 370.dp

/** Corner radius of the inline table container. */
private val TABLE_CORNER_RADIUS = 8.dp

/** Corner radius of the expanded table container (larger surface than the inline preview). */
private val TABLE_EXPANDED_CORNER_RADIUS = 12.dp

/** Cap on a single column's width: a very long cell wraps within this rather than widening further. */
private val TABLE_MAX_COLUMN_WIDTH = 220.dp

/** Spacing between columns. */
private val TABLE_COLUMN_SPACING = 16.dp

/** Vertical padding above and below the cells of each row. */
private val TABLE_CELL_VERTICAL_PADDING = TABLE_CORNER_RADIUS

/** Horizontal padding of the whole table body and its header label. */
private val TABLE_HORIZONTAL_PADDING = TABLE_COLUMN_SPACING

/** Bottom padding below the last row, before the container's bottom edge. */
private val TABLE_BOTTOM_PADDING = TABLE_CELL_VERTICAL_PADDING

/** Thickness of each internal row divider and the header divider. */
private val TABLE_DIVIDER_HEIGHT = 1.dp

/** Size of the icon inside the table header's expand / close action. */
private val HEADER_ICON_SIZE = 20.dp

/** Square size of the table header's expand / close action buttons. */
private val HEADER_ICON_BUTTON_SIZE = 40.dp

/** Top padding of the table header row. */
private val TABLE_HEADER_TOP_PADDING = TABLE_HORIZONTAL_PADDING

/** Margin around the expanded table dialog content, so it doesn't reach the screen edges. */
private val EXPANDED_DIALOG_MARGIN = TABLE_HEADER_TOP_PADDING

/** Bottom padding of the generating (streaming, empty) table placeholder. */
private val TABLE_GENERATING_PLACEHOLDER_BOTTOM_PADDING = EXPANDED_DIALOG_MARGIN

/**
 * Shows a table [Block] full-size in a dialog, dismissed through [onDismiss] or the header's close action.
 */
@Composable
internal fun ExpandedTableBlockDialog(block: Block, onDismiss: () -> Unit) {
    // Opting out of the platform default width lets the dialog span the screen; the safe-drawing
    // insets are applied before the margin, so the margin is measured from the inset edge.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        TableBlock(
            block = block,
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(EXPANDED_DIALOG_MARGIN)
                .fillMaxSize(),
            mode = TableBlockMode.Expanded(onClose = onDismiss),
        )
    }
}

/**
 * Renders a table [Block] — a grid of paragraph-only cells pulled from its rows — in a bordered,
 * rounded container with a caption header and row dividers.
 *
 * **Inline vs expanded.** Rendered inline it caps its height and scrolls, and the header may offer an
 * expand action. Expanded, it fills the space it is given and the header offers a close action.
 */
@Composable
internal fun TableBlock(
    block: Block,
    modifier: Modifier = Modifier,
    mode: TableBlockMode = TableBlockMode.Inline(),
    shape: Shape? = null,
    isStreaming: Boolean = false,
) {
    // Keyed on the block, so a new block instance (for example each streamed update) rebuilds the
    // model.
    val model = remember(block) { block.toTableModel() }
    if (model.columnCount == 0) return // a table with no columns is unrenderable

    // Mid-stream, before any rows have arrived, show a "Generating table …" placeholder
    // instead of an empty table shell. Once rows land the real table takes over and reveals in.
    val showGeneratingPlaceholder = isStreaming && model.rows.isEmpty()
    val isExpanded = mode is TableBlockMode.Expanded
    val cornerRadius = if (isExpanded) TABLE_EXPANDED_CORNER_RADIUS else TABLE_CORNER_RADIUS
    val containerShape = shape ?: RoundedCornerShape(cornerRadius)

    // Only the inline form gets the height cap. The caller's modifier comes first, so its size
    // constraints apply before the cap and the clip.
    val containerModifier = (if (isExpanded) modifier else modifier.heightIn(max = TABLE_MAX_HEIGHT))
        .fillMaxWidth()
        .clip(containerShape)
        .background(IntercomTheme.colors.container.codeBlock)
        .border(width = 1.dp, color = IntercomTheme.colors.border.neutral, shape = containerShape)

    Column(modifier = containerModifier) {
        // A null or blank caption falls back to the localized default title.
        val caption = block.caption.takeUnless { it.isNullOrBlank() }
            ?: stringResource(R.string.intercom_data_table)
        TableHeader(
            caption = caption,
            mode = mode,
            showExpand = !showGeneratingPlaceholder,
            isStreaming = isStreaming,
        )

        // Inline, the body takes at most the space left under the height cap but may be shorter;
        // expanded, it is forced to fill the dialog's remaining height.
        val bodyModifier = Modifier.weight(1f, fill = isExpanded)
        if (showGeneratingPlaceholder) {
            GeneratingTablePlaceholder(modifier = bodyModifier)
        } else {
            // When the table first appears while streaming, fade it in as one unit.
            val revealAlpha = remember { Animatable(if (isStreaming) 0f else 1f) }
            // Keyed on Unit, so it runs once per entry into composition; a later change of
            // isStreaming does not restart the fade.
            LaunchedEffect(Unit) {
                if (isStreaming) {
                    revealAlpha.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = TABLE_REVEAL_DURATION_MS,
                            easing = LinearEasing,
                        ),
                    )
                }
            }
            TableBody(
                model = model,
                isExpanded = isExpanded,
                modifier = bodyModifier
                    .graphicsLayer { alpha = revealAlpha.value },
            )
        }
    }
}

/**
 * "Generating table" text with a shimmer sweeping across it, shown while a streamed table has no rows yet.
 */
@Composable
private fun GeneratingTablePlaceholder(modifier: Modifier = Modifier) {
    val shimmerTransition = rememberInfiniteTransition(label = "TableGeneratingShimmer")
    // Runs 0→1 linearly over TABLE_SHIMMER_DURATION_MS and restarts from 0, so the sweep always
    // moves in one direction.
    val shimmerProgress by shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = TABLE_SHIMMER_DURATION_MS, easing = LinearEasing),
        ),
        label = "TableGeneratingShimmerProgress",
    )
    val baseColor = IntercomTheme.colors.text.muted
    val highlightColor = IntercomTheme.colors.text.primary

    Text(
        text = stringResource(R.string.intercom_generating_table),
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = TABLE_HORIZONTAL_PADDING,
                top = TABLE_CELL_VERTICAL_PADDING,
                end = TABLE_HORIZONTAL_PADDING,
                bottom = TABLE_GENERATING_PLACEHOLDER_BOTTOM_PADDING,
            )
            // An offscreen layer, so the SrcAtop gradient only tints the text's own pixels.
            .graphicsLayer(alpha = 0.99f)
            .drawWithContent {
                drawContent()
                // Sweeps the highlight from one text width to the left to one text width to the right.
                val sweepOffset = size.width * (shimmerProgress * 2f - 1f)
                drawRect(
                    brush = Brush.linearGradient(
                        colors = listOf(baseColor, highlightColor, baseColor),
                        start = Offset(sweepOffset, 0f),
                        end = Offset(size.width + sweepOffset, 0f),
                    ),
                    blendMode = BlendMode.SrcAtop,
                )
            },
        color = baseColor,
        style = IntercomTheme.typography.type04Point5,
    )
}

/**
 * The table's body: the header row plus its data rows, scrolling vertically, and horizontally when the
 * columns are wider than the available width.
 */
@Composable
private fun TableBody(
    model: TableModel,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // This state is shared with TableGrid, which reads it to keep the header row pinned while this
    // box scrolls.
    val verticalScrollState = rememberScrollState()
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(verticalScrollState),
    ) {
        // The grid sits inside horizontalScroll, which gives it an unbounded max width, so the
        // visible width is measured here and passed down explicitly.
        val availableWidthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
        TableGrid(
            model = model,
            availableWidthPx = availableWidthPx,
            verticalScrollState = verticalScrollState,
            modifier = Modifier.horizontalScroll(rememberScrollState()),
        )
    }
}

/**
 * Lays a [TableModel] out as a grid: every column shares one track sized from its cells (see
 * [columnWidths]), each cell being capped at [TABLE_MAX_COLUMN_WIDTH] so a long cell wraps; a row is as
 * tall as its tallest cell plus vertical padding, and a divider line is drawn between rows.
 *
 * The grid is at least [availableWidthPx] wide. The header row stays pinned to the top of the visible
 * area while the body scrolls under it: it is placed at the [verticalScrollState] offset on top of a
 * surface-coloured backing.
 */
@Composable
private fun TableGrid(
    model: TableModel,
    availableWidthPx: Int,
    verticalScrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // The header is always row 0. allRows is therefore never empty, so rowHeights.first() below
    // cannot fail.
    val allRows = remember(model) { listOf(model.header) + model.rows }
    val columnCount = model.columnCount
    // One divider between each pair of adjacent rows; a header-only table has none.
    val dividerCount = (allRows.size - 1).coerceAtLeast(0)

    val cellStyle = IntercomTheme.typography.type04Point5
    val headerColor = IntercomTheme.colors.text.muted
    val cellColor = IntercomTheme.colors.text.primary
    val dividerColor = IntercomTheme.colors.border.neutral
    val surfaceColor = IntercomTheme.colors.container.codeBlock

    val density = LocalDensity.current
    val maxColumnWidthPx = with(density) { TABLE_MAX_COLUMN_WIDTH.roundToPx() }
    val columnSpacingPx = with(density) { TABLE_COLUMN_SPACING.roundToPx() }
    val horizontalPaddingPx = with(density) { TABLE_HORIZONTAL_PADDING.roundToPx() }
    val verticalPaddingPx = with(density) { TABLE_CELL_VERTICAL_PADDING.roundToPx() }
    val bottomPaddingPx = with(density) { TABLE_BOTTOM_PADDING.roundToPx() }
    val dividerHeightPx = with(density) { TABLE_DIVIDER_HEIGHT.roundToPx() }

    Layout(
        content = {
            allRows.forEachIndexed { rowIndex, row ->
                val textColor = if (rowIndex == 0) headerColor else cellColor
                // Cells are emitted row-major, and the measure block assumes every row, header
                // included, holds exactly columnCount cells.
                row.forEach { cell ->
                    TableCellContent(cell = cell, style = cellStyle, color = textColor)
                }
            }
            // One divider below each row except the last; sized and placed by the measure block.
            repeat(dividerCount) {
                Box(modifier = Modifier.background(dividerColor))
            }
            // Backing behind the pinned header row, so body rows scrolled under it stay hidden.
            Box(modifier = Modifier.background(surfaceColor))
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val cellCount = allRows.size * columnCount
        // The slices follow the emission order in content: all cells, then the dividers, then the
        // header backing last.
        val cellMeasurables = measurables.subList(0, cellCount)
        val dividerMeasurables = measurables.subList(cellCount, cellCount + dividerCount)
        val headerBackingMeasurable = measurables[cellCount + dividerCount]

        // Only a max width is imposed, so a cell shrinks to its text and wraps at the column cap.
        // Height is unbounded.
        val cellPlaceables = cellMeasurables.map { it.measure(Constraints(maxWidth = maxColumnWidthPx)) }
        val cellWidths = allRows.indices.map { rowIndex ->
            (0 until columnCount).map { column -> cellPlaceables[rowIndex * columnCount + column].width }
        }
        val columnTrackWidths = columnWidths(cellWidths, maxColumnWidthPx)
        // The early return for zero columns in TableBlock keeps this maxOf range non-empty.
        val rowHeights = allRows.indices.map { rowIndex ->
            val tallestCell = (0 until columnCount).maxOf { column ->
                cellPlaceables[rowIndex * columnCount + column].height
            }
            // With 8px vertical padding (8dp at density 1) and a tallest cell of 40px, the row is
            // 8*2 + 40 = 56px.
            verticalPaddingPx * 2 + tallestCell
        }

        // For tracks of 100, 50 and 80px with 16px spacing: 230 + 16*2 = 262px.
        val contentWidth = columnTrackWidths.sum() + columnSpacingPx * (columnCount - 1).coerceAtLeast(0)
        // Adding 16px padding on each side gives 294px. With a 360px viewport the grid is 360px
        // wide, so dividers and the backing span the visible width; once the content is wider than
        // the viewport, the extra scrolls horizontally.
        val width = max(horizontalPaddingPx * 2 + contentWidth, max(availableWidthPx, constraints.minWidth))
        // Dividers are drawn inside the bottom padding of their row, so they add no height.
        val height = rowHeights.sum() + bottomPaddingPx

        // Dividers stop at the horizontal padding on both sides; the result is clamped so a very
        // narrow grid cannot produce a negative size.
        val dividerWidth = (width - horizontalPaddingPx * 2).coerceAtLeast(0)
        val dividerPlaceables = dividerMeasurables.map {
            it.measure(Constraints.fixed(dividerWidth, dividerHeightPx))
        }
        val headerRowHeight = rowHeights.first()
        // Exactly one header row tall and the full grid width, so it hides whatever body row
        // scrolls beneath the pinned header.
        val headerBacking = headerBackingMeasurable.measure(Constraints.fixed(width, headerRowHeight))

        layout(width, height) {
            // Reading scroll state in the placement block means a scroll re-places the children
            // without re-measuring them.
            val scrollOffset = verticalScrollState.value
            val rowTops = IntArray(allRows.size)
            var top = 0
            for (rowIndex in allRows.indices) {
                rowTops[rowIndex] = top
                top += rowHeights[rowIndex]
            }

            // Body rows.
            for (rowIndex in 1 until allRows.size) {
                var x = horizontalPaddingPx
                for (column in 0 until columnCount) {
                    // Cells are top-aligned within their row, inset by the vertical padding; a
                    // shorter cell leaves space below it.
                    cellPlaceables[rowIndex * columnCount + column].place(x, rowTops[rowIndex] + verticalPaddingPx)
                    x += columnTrackWidths[column] + columnSpacingPx
                }
            }

            // Dividers at the bottom of each body row but the last.
            for (dividerIndex in 1 until dividerCount) {
                dividerPlaceables[dividerIndex].place(
                    horizontalPaddingPx,
                    rowTops[dividerIndex] + rowHeights[dividerIndex] - dividerHeightPx,
                )
            }

            // Header row pinned to the top of the visible area, placed last so it draws over the body.
            headerBacking.place(0, scrollOffset)
            var x = horizontalPaddingPx
            for (column in 0 until columnCount) {
                // The header cells reuse the body's x stepping so they line up with the column
                // tracks.
                cellPlaceables[column].place(x, scrollOffset + verticalPaddingPx)
                x += columnTrackWidths[column] + columnSpacingPx
            }
            if (dividerCount > 0) {
                // Placed with the pinned header so the separator moves with it rather than
                // scrolling away.
                dividerPlaceables[0].place(horizontalPaddingPx, scrollOffset + headerRowHeight - dividerHeightPx)
            }
        }
    }
}

/** A single table cell's text. */
@Composable
private fun TableCellContent(
    cell: Cell,
    style: TextStyle,
    color: Color,
) {
    Text(
        text = cell.text,
        color = color,
        style = style,
    )
}

/**
 * Title row for a table. In the inline state it shows the caption on one line and, when the mode has an
 * expand callback, an "expand" action. In the expanded state it shows the full caption and a "close"
 * action that dismisses the dialog.
 */
@Composable
private fun TableHeader(caption: String, mode: TableBlockMode, showExpand: Boolean, isStreaming: Boolean) {
    val isExpanded = mode is TableBlockMode.Expanded
    val captionStyle = IntercomTheme.typography.type04Point5.copy(fontWeight = FontWeight.SemiBold)
    // Expanded, the action is centred on the caption's first line; inline, it takes a full button's height.
    val actionLayoutHeight = if (isExpanded) {
        // Expanded, the action box is one caption line tall, so the 40dp button is centred on the
        // first line even when the caption wraps.
        with(LocalDensity.current) { captionStyle.lineHeight.toDp() }
    } else {
        HEADER_ICON_BUTTON_SIZE
    }
    // This is top padding plus half a line plus half a button, which reaches the bottom edge of
    // the button centred on the first line. With a 20dp line height: 20 + 10 + 16 = 46dp.
    val expandedMinHeight = HEADER_ICON_BUTTON_SIZE / 2 + (actionLayoutHeight / 2 + TABLE_HEADER_TOP_PADDING)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isExpanded) Modifier.heightIn(min = expandedMinHeight) else Modifier)
            .padding(start = TABLE_HORIZONTAL_PADDING, top = TABLE_HEADER_TOP_PADDING, end = 12.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = if (isExpanded) Alignment.Top else Alignment.CenterVertically,
    ) {
        Text(
            text = caption,
            modifier = Modifier.weight(1f),
            color = IntercomTheme.colors.text.primary,
            overflow = if (isExpanded) TextOverflow.Clip else TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else 1,
            style = captionStyle,
        )
        val iconTint = IntercomTheme.colors.icon.muted
        when (mode) {
            is TableBlockMode.Inline -> {
                val onExpand = mode.onExpand
                if (onExpand != null) {
                    // Starts hidden when first shown mid-stream, then fades with showExpand.
                    val expandVisibility = remember { MutableTransitionState(if (isStreaming) false else showExpand) }
                    // Assigned on every recomposition so the visibility follows showExpand in both
                    // directions.
                    expandVisibility.targetState = showExpand
                    AnimatedVisibility(
                        visibleState = expandVisibility,
                        enter = fadeIn(tween(durationMillis = TABLE_REVEAL_DURATION_MS, easing = LinearEasing)),
                        exit = fadeOut(tween(durationMillis = TABLE_REVEAL_DURATION_MS, easing = LinearEasing)),
                    ) {
                        TableHeaderAction(
                            iconRes = io.intercom.android.sdk.ui.R.drawable.intercom_ic_expand,
                            contentDescription = "Expand table",
                            tint = iconTint,
                            onClick = onExpand,
                            actionLayoutHeight = actionLayoutHeight,
                        )
                    }
                }
            }

            is TableBlockMode.Expanded -> {
                TableHeaderAction(
                    iconRes = io.intercom.android.sdk.ui.R.drawable.intercom_ic_close,
                    contentDescription = "Close expanded table",
                    tint = iconTint,
                    onClick = mode.onClose,
                    actionLayoutHeight = actionLayoutHeight,
                )
            }
        }
    }
}

@Composable
private fun TableHeaderAction(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    tint: Color,
    onClick: () -> Unit,
    actionLayoutHeight: Dp,
) {
    // The box can be shorter than the 40dp button (one line tall when expanded); centring lets the
    // button overhang evenly above and below.
    Box(
        modifier = Modifier.height(actionLayoutHeight),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(HEADER_ICON_BUTTON_SIZE)
                .semantics {
                    // The label is set once on the button and the icon's description is null, so a
                    // screen reader announces the action once.
                    this.contentDescription = contentDescription
                    role = Role.Button
                },
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(HEADER_ICON_SIZE),
                tint = tint,
            )
        }
    }
}

@IntercomPreviews
@Composable
internal fun TableBlockPreview() {
    IntercomTheme {
        TableBlock(block = sampleTableBlock())
    }
}

@IntercomPreviews
@Composable
internal fun ExpandedTableBlockPreview() {
    IntercomTheme {
        // A fixed-width box standing in for the wide dialog.
        Box(modifier = Modifier.width(560.dp)) {
            TableBlock(
                block = tallSampleTableBlock(),
                mode = TableBlockMode.Expanded(onClose = {}),
            )
        }
    }
}

@IntercomPreviews
@Composable
internal fun TallTableBlockPreview() {
    IntercomTheme {
        TableBlock(block = tallSampleTableBlock())
    }
}

@IntercomPreviews
@Composable
internal fun CaptionlessTableBlockPreview() {
    IntercomTheme {
        TableBlock(block = captionlessSampleTableBlock())
    }
}

@IntercomPreviews
@Composable
internal fun GeneratingTableBlockPreview() {
    IntercomTheme {
        // Streaming with no rows yet → the "Generating …" placeholder.
        TableBlock(block = headerOnlyTableBlock(), isStreaming = true)
    }
}

/** A compact three-column table (Title / Year / IMDb rating) — used to exercise a table with no caption. */
private fun captionlessSampleTableBlock(): Block {
    // Each cell holds a single PARAGRAPH block carrying its text.
    fun cell(text: String) = TableCell.Builder().withContent(listOf(Block.Builder().withText(text).withType(BlockType.PARAGRAPH.serializedName)))
    fun row(vararg cells: TableCell.Builder) = TableRow.Builder().withCells(cells.toList())

    return Block.Builder()
        .withType(BlockType.TABLE.serializedName)
        .withRows(
            listOf(
                row(cell("Title"), cell("Year"), cell("IMDb rating")),
                row(cell("Spirited Away"), cell("2001"), cell("8.6")),
            ),
        )
        .build()
}

/**
 * A header row with no data rows; streamed with it, TableBlock shows the generating placeholder
 * instead of the grid.
 */
private fun headerOnlyTableBlock(): Block {
    fun cell(text: String) = TableCell.Builder().withContent(listOf(Block.Builder().withText(text).withType(BlockType.PARAGRAPH.serializedName)))
    fun row(vararg cells: TableCell.Builder) = TableRow.Builder().withCells(cells.toList())

    return Block.Builder()
        .withType(BlockType.TABLE.serializedName)
        .withCaption("Miyazaki feature films ranked by worldwide IMDb rating and critical acclaim")
        .withRows(
            listOf(
                // Header only — no data rows yet.
                row(
                    cell("Title"),
                    cell("Year"),
                    cell("IMDb rating"),
                    cell("Notes"),
                ),
            ),
        )
        .build()
}

private fun sampleTableBlock(): Block {
    fun cell(text: String) = TableCell.Builder().withContent(listOf(Block.Builder().withText(text).withType(BlockType.PARAGRAPH.serializedName)))
    fun row(vararg cells: TableCell.Builder) = TableRow.Builder().withCells(cells.toList())

    return Block.Builder()
        .withType(BlockType.TABLE.serializedName)
        .withCaption("Miyazaki feature films ranked by worldwide IMDb rating and critical acclaim")
        .withRows(
            listOf(
                row(
                    cell("Title"),
                    cell("Year"),
                    cell("IMDb rating"),
                    cell("Notes"),
                ),
                row(
                    cell("Spirited Away"),
                    cell("2001"),
                    cell("8.6"),
                    cell("Often his most acclaimed film worldwide; Oscar winner."),
                ),
                row(
                    cell("Princess Mononoke"),
                    cell("1997"),
                    cell("8.3"),
                    cell("Darker, more violent fantasy epic; consistently near the top."),
                ),
                row(
                    cell("My Neighbor Totoro"),
                    cell("1988"),
                    cell("8.1"),
                    cell("Gentle childhood fantasy that became Ghibli's mascot."),
                ),
            ),
        )
        .build()
}

// A taller, 11×4 table — to exercise the inline cap + scrolling and the expanded view.
private fun tallSampleTableBlock(): Block {
    fun cell(text: String) = TableCell.Builder().withContent(listOf(Block.Builder().withText(text).withType(BlockType.PARAGRAPH.serializedName)))
    fun row(vararg cells: TableCell.Builder) = TableRow.Builder().withCells(cells.toList())

    val films = listOf(
        listOf("Spirited Away", "2001", "8.6", "Often his most acclaimed film worldwide; Oscar winner."),
        listOf("Princess Mononoke", "1997", "8.3", "Darker, more violent fantasy epic."),
        listOf("My Neighbor Totoro", "1988", "8.1", "Gentle childhood fantasy; Ghibli's mascot."),
        listOf("Howl's Moving Castle", "2004", "8.2", "Wartime fantasy adapted from Diana Wynne Jones."),
        listOf("Castle in the Sky", "1986", "8.0", "The first official Studio Ghibli feature."),
        listOf("Kiki's Delivery Service", "1989", "7.8", "Coming-of-age tale of a young witch."),
        listOf("Porco Rosso", "1992", "7.7", "A seaplane-flying pilot cursed with a pig's face."),
        listOf("The Wind Rises", "2013", "7.7", "Biographical drama about an aircraft designer."),
        listOf("Ponyo", "2008", "7.6", "A goldfish princess who longs to become human."),
        listOf("The Boy and the Heron", "2023", "7.5", "Late-career fantasy; won the Oscar for Best Animated Feature."),
    )

    val header = row(cell("Title"), cell("Year"), cell("IMDb rating"), cell("Notes"))
    // Every film entry must hold four values to match the four header columns.
    val rows = films.map { f -> row(cell(f[0]), cell(f[1]), cell(f[2]), cell(f[3])) }

    return Block.Builder()
        .withType(BlockType.TABLE.serializedName)
        .withCaption("Miyazaki feature films ranked by worldwide IMDb rating and critical acclaim")
        .withRows(listOf(header) + rows)
        .build()
}
