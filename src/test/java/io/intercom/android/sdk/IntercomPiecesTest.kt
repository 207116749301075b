/*
 * Exercises single UI pieces of the bundled support library under Robolectric, each in a bare
 * ComponentActivity whose content is wrapped in IntercomTheme. There is no Compose test rule, so
 * the tests read the semantics tree themselves. composeRoot finds the first ViewRootForTest under
 * a view, nodes lists its unmerged semantics nodes, and texts flattens their texts and content
 * descriptions in tree order. Clicks invoke a node's OnClick action, and idle advances the main
 * looper by 100 ms so recomposition and dialogs settle. Other tests call the preview activity,
 * function classes such as PreviewFunction1Dispatch2, and the multi-process preferences store
 * directly.
 */
package io.intercom.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.SurfaceView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import io.intercom.android.sdk.blocks.lib.BlockType
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.blocks.lib.models.TableCell
import io.intercom.android.sdk.blocks.lib.models.TableRow
import io.intercom.android.sdk.m5.conversation.ui.components.StreamingAnswerItemContent
import io.intercom.android.sdk.m5.conversation.ui.components.StreamingAnswerState
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.m5.preview.ui.ActivityFunction1Switch
import io.intercom.android.sdk.m5.preview.ui.IntercomPreviewActivity
import io.intercom.android.sdk.m5.preview.ui.PdfLoadState
import io.intercom.android.sdk.m5.preview.ui.PreviewCallbackFunction0
import io.intercom.android.sdk.m5.preview.ui.PreviewFileFunction2
import io.intercom.android.sdk.m5.preview.ui.PreviewFileFunction2Switch
import io.intercom.android.sdk.m5.preview.ui.PreviewFunction1Dispatch2
import io.intercom.android.sdk.m5.preview.ui.PreviewFunction2Switch
import io.intercom.android.sdk.m5.preview.ui.TargetFunction0Switch
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.ValidationError
import io.intercom.android.sdk.survey.block.ExpandedTableBlockDialog
import io.intercom.android.sdk.survey.model.SurveyData
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.block.TableBlock
import io.intercom.android.sdk.survey.block.TableBlockMode
import io.intercom.android.sdk.ui.theme.IntercomTheme
import io.intercom.android.sdk.utilities.multiProcessPreferencesDataStore
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A top-level delegate for the store named intercom_example; the version file checked in the last
 * test is named after this store.
 */
private val Context.exampleStore by multiProcessPreferencesDataStore("intercom_example")

/** Each io.intercom piece in a plain Compose host (or, for the store, a Context) under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class IntercomPiecesTest {
    // Every wait in this class is this fixed 100 ms of main-looper time.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    // setup() brings the activity to resumed before the content is set, and idle lets the first
    // composition run.
    private fun host(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also {
            it.setContent { IntercomTheme(content) }
            idle()
        }

    // The search is depth-first and stops at the first compose root it finds.
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    // Nodes are unmerged, so texts inside clickable rows remain separate entries.
    private fun View.nodes() = composeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    // For each node its texts come first, then its content descriptions, so an empty cell
    // contributes "".
    private fun View.texts() = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun table(caption: String?, vararg rows: List<String>): Block {
        // Each cell holds one paragraph block with the given text.
        fun cell(text: String) = TableCell.Builder().withContent(listOf(Block.Builder().withText(text).withType(BlockType.PARAGRAPH.serializedName)))
        val builder = Block.Builder().withType(BlockType.TABLE.serializedName)
            .withRows(rows.map { row -> TableRow.Builder().withCells(row.map(::cell)) })
        // A null caption leaves the builder without one.
        return (if (caption != null) builder.withCaption(caption) else builder).build()
    }

    @Test
    fun tableRendersInlineAndItsExpandOpensTheDialog() {
        // The last row has one cell, against the header's two.
        val block = table("Films", listOf("Title", "Year"), listOf("Ponyo", "2008"), listOf("Porco Rosso"))
        // The composition reads this state: the inline mode's onExpand sets it, and the dialog's
        // onDismiss clears it.
        var expanded by mutableStateOf(false)
        val activity = host {
            TableBlock(block = block, mode = TableBlockMode.Inline(onExpand = { expanded = true }))
            if (expanded) ExpandedTableBlockDialog(block = block, onDismiss = { expanded = false })
        }
        val root = activity.window.decorView
        // Body rows, then the header row pinned over them; a short row is padded to the header's column count.
        assertEquals(listOf("Films", "Expand table", "Ponyo", "2008", "Porco Rosso", "", "Title", "Year"), root.texts())

        // The button is clicked through its semantics action, which runs onExpand.
        root.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Expand table") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The dialog has its own window, so its tree is read from that window's decor view.
        val dialogRoot = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(dialogRoot.texts().containsAll(listOf("Films", "Close expanded table", "Porco Rosso")))

        dialogRoot.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close expanded table") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The close action ran onDismiss.
        assertEquals(false, expanded)
    }

    @Test
    fun tableWithoutCaptionShowsTheDefaultTitleAndWithoutColumnsNothing() {
        // With no caption the title falls back to Data table.
        val root = host { TableBlock(block = table(null, listOf("Title"), listOf("Ponyo"))) }.window.decorView
        assertEquals(listOf("Data table", "Ponyo", "Title"), root.texts())
        // A table with no rows renders nothing, not even its caption.
        assertEquals(emptyList<String>(), host { TableBlock(block = table("Empty")) }.window.decorView.texts())
    }

    @Test
    fun streamingAnswerKeepsTheListAtItsBottomWhileTheAnswerGrows() {
        // The item collects this flow, starting from a short text.
        val answer = MutableStateFlow<StreamingAnswerState?>(StreamingAnswerState("Thinking"))
        val listState = LazyListState()
        // The second argument tells the item whether the list is at its bottom, here meaning it
        // can't scroll forward.
        val item = StreamingAnswerItemContent(listState, { !listState.canScrollForward }, 8.dp, answer)
        host {
            // A 400 dp viewport holds three 50 dp boxes and the short answer, so nothing scrolls
            // at first.
            Box(Modifier.height(400.dp)) {
                LazyColumn(state = listState) {
                    items(3) { Box(Modifier.height(50.dp)) }
                    item { item(this) }
                }
            }
        }
        assertEquals(0, listState.firstVisibleItemIndex)

        // Eighty lines outgrow the viewport; the list follows the growing answer until its item,
        // index 3, is the first visible one.
        answer.value = StreamingAnswerState((1..80).joinToString("\n") { "line $it" })
        idle()
        assertEquals(3, listState.firstVisibleItemIndex)
    }

    @Test
    fun previewShowsThumbnailsAndItsCallbacksSendDeleteAndClose() {
        // Two file uris are passed as the activity's file list.
        val uris = arrayListOf(Uri.parse("file:///sdcard/a.pdf"), Uri.parse("file:///sdcard/b.pdf"))
        val intent = Intent(RuntimeEnvironment.getApplication(), IntercomPreviewActivity::class.java)
            .putParcelableArrayListExtra(IntercomPreviewActivity.EXTRA_FILES, uris)
            .putExtra(IntercomPreviewActivity.EXTRA_CONFIRMATION, "Send")
        val activity = Robolectric.buildActivity(IntercomPreviewActivity::class.java, intent).setup().get().also { idle() }
        val root = activity.window.decorView
        // octet-stream appears once per file, then the confirmation label.
        assertEquals(listOf("octet-stream", "octet-stream", "Send"), root.texts())

        // Thumbnail 2 selects page 1; the root screen's delete hands that page's file to the activity's delete.
        root.nodes().filter { SemanticsActions.OnClick in it.config }[1].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val state = activity.viewModel.state.value
        assertEquals(1, state.currentPage)
        assertEquals(2, TargetFunction0Switch(4, state).invoke())
        PreviewCallbackFunction0(ActivityFunction1Switch(activity, 1), state, 1).invoke()
        idle()
        // Only the first file remains, so page 1's file was deleted.
        assertEquals(listOf(uris[0]), activity.viewModel.state.value.files.map { it.uri })
        // One file left: no thumbnails, only the button, which sends the files back.
        assertEquals(listOf("Send"), root.texts())
        // single() fails unless the button is the only clickable node left.
        root.nodes().single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        val result = shadowOf(activity).resultIntent
        // The remaining uris come back under the same extra key used for input.
        assertEquals(listOf(uris[0]), result.getParcelableArrayListExtra(IntercomPreviewActivity.EXTRA_FILES, Uri::class.java))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun previewRestartLambdaRecomposesTheDocumentPreview() {
        val file = IntercomPreviewFile(Uri.parse("file:///sdcard/terms.pdf"), "application/pdf")
        val restart = PreviewFileFunction2(Modifier, ContentScale.Fit, file, 0, 0, 1)
        // The lambda is called as a composable, with currentComposer and 0, inside the host's
        // content.
        val root = host { restart(currentComposer, 0) }.window.decorView
        // The pdf preview shows terms.pdf, the name from its uri.
        assertEquals(listOf("terms.pdf"), root.texts())
    }

    @Test
    fun restartLambdasRecomposeTheVideoPreviewAndTheSurveyTextQuestion() {
        val video = IntercomPreviewFile(Uri.parse("file:///sdcard/clip.mp4"), "video/mp4")
        val preview = PreviewFileFunction2Switch(Modifier, video, true, { _: Boolean -> Unit }, 0, 0, 0)
        assertEquals(listOf("clip.mp4"), host { preview(currentComposer, 0) }.window.decorView.texts())

        val header: @Composable () -> Unit = { Text("Why?") }
        val question = PreviewFunction2Switch(
            Modifier, SurveyData.Step.Question.LongTextQuestionModel(), Answer.SingleAnswer("Too slow"), {}, SurveyUiColors(Color.Black),
            ValidationError.ValidationStringError("Keep it short"), {}, (header as Any) as Function2<*, *, *>, 0, 0, 1,
        )
        // Header, answer and validation text appear in tree order.
        assertEquals(listOf("Why?", "Too slow", "Keep it short"), host { question(currentComposer, 0) }.window.decorView.texts())
    }

    @Test
    fun previewCallbackListsPdfPagesKeepsImageStateHandsOnPickedMediaAndMakesThePlayerView() {
        // 0: the loaded pdf's pages become items of the lazy list.
        val pages = List(2) { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888) }
        val listState = LazyListState()
        host {
            LazyColumn(state = listState) {
                val scope = this
                // It is called inside the LazyColumn scope as the list's content.
                PreviewFunction1Dispatch2(0, PdfLoadState(pages))(scope)
            }
        }
        // There is one lazy item per page.
        assertEquals(2, listState.layoutInfo.totalItemsCount)

        // 1: the image loader's new painter state goes into the image's state.
        val painterState = s5.d_2()
        val imageState = mutableStateOf<Any>(Unit)
        PreviewFunction1Dispatch2(1, imageState)(painterState)
        // The same painter instance is stored.
        assertSame(painterState, imageState.value)

        // 2: the picked media go to the button's callback.
        val picked = listOf(Uri.parse("content://media/external/images/1"))
        var selected: List<Uri>? = null
        PreviewFunction1Dispatch2(2, { media: List<Uri> -> selected = media })(picked)
        assertEquals(picked, selected)

        // 3: the player view factory gives a surface the player draws into.
        val exoPlayer = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        @Suppress("UNCHECKED_CAST")
        val factory = PreviewFunction1Dispatch2(3, exoPlayer) as (Context) -> View
        val root = host { AndroidView(factory) }.window.decorView
        // The search is depth-first for the first SurfaceView in the tree.
        fun View.surface(): SurfaceView? = this as? SurfaceView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).surface() } }
        // A registered surface holder callback shows the player is attached to the surface.
        assertTrue(shadowOf(root.surface()!!).fakeSurfaceHolder.callbacks.isNotEmpty())
        exoPlayer.release()
    }

    @Test
    fun multiProcessStoreStoresThroughTheMappedVersionFallback() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val key = stringPreferencesKey("user")
        // The value is written and then read back through the same store.
        context.exampleStore.edit { it[key] = "ada" }
        assertEquals("ada", context.exampleStore.data.first()[key])

        // The native shared counter can't load on this host, so versions live in the mapped fallback file.
        val versionFile = File(context.filesDir, "datastore/intercom_example.preferences_pb.intercom_version")
        // The first four bytes are read as a big-endian int, ByteBuffer's default, and must be
        // above zero after the edit.
        assertTrue(ByteBuffer.wrap(versionFile.readBytes()).getInt(0) > 0)
    }
}
