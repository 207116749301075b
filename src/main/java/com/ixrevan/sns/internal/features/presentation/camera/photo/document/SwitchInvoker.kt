/*
 * Packs a numbered action and two arguments into one object that can be passed wherever a
 * no-argument function returning Any? is expected. The selector is fixed at construction, and each
 * invoke call branches on it again. That branch casts first and second to the types it needs, then
 * makes one handler call, a field assignment, a preferences lookup or a search. Nothing is cached
 * between calls, so one instance repeats the same work every time it is invoked. The caller must
 * pair each selector with arguments of the matching types.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.content.Context
import android.view.Window
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.databinding.PoaLayoutBinding
import com.ixrevan.sns.internal.features.data.model.common.CommonModel
import com.ixrevan.sns.internal.features.domain.documents.DocumentFile
import com.ixrevan.sns.internal.features.domain.utils.Logger
import com.ixrevan.sns.internal.features.presentation.common.WarningSheetDispatcher
import com.ixrevan.sns.internal.features.presentation.common.WarningSheetEvent
import com.ixrevan.sns.internal.features.presentation.common.WarningSheetHost
import com.ixrevan.sns.internal.features.presentation.geo.GeoLocationTracker
import com.ixrevan.sns.internal.features.presentation.geo.GeoScreen
import com.ixrevan.sns.internal.features.presentation.geo.GeoViewModel
import com.ixrevan.sns.internal.features.presentation.main.ContactMainScreen
import com.ixrevan.sns.internal.features.presentation.main.MainScreen
import com.ixrevan.sns.internal.features.presentation.poa.PoaScreen
import com.ixrevan.sns.internal.features.presentation.poa.PoaState
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidItem
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidScanning
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidScreen
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidStatus
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdCheckAction
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdListAction
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.SumsubIdScreen
import com.ixrevan.sns.internal.features.presentation.utils.FileItemsHelper
import com.ixrevan.sns.internal.ml.core.ModelRunner
import app.parcel.model.O5_2
import app.parcel.model.b6_2
import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow
import io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsRow
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleResultRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionRowComponentKt
import io.intercom.android.sdk.m5.home.ui.HomeScreenKt
import io.intercom.android.sdk.models.PoweredBy
import io.intercom.android.sdk.survey.ui.questiontype.choice.ChoicePillKt

/**
 * first and second are held as Any? and are cast only when invoke runs, so a wrong pairing with
 * selector is not caught at construction but on the first invoke.
 */
internal class SwitchInvoker(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * The suppression covers the casts to function types such as (CollectionRowData) -> Unit,
     * whose parameter types cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each cast targets a non-null type, so it throws when its value is null or of another
        // class; branches 15 and 18 never cast second, so only they accept a null second. Selector
        // values outside 0 to 28, negatives included, reach the else branch.
        return when (selector) {
            // Each handler's return value is passed back unchanged as the result of invoke.
            0 -> CaptureFragment.handleAction(
                first as CaptureFragment,
                second as ViewAction
            )

            1 -> WarningSheetDispatcher.dispatchIntent(
                first as WarningSheetHost,
                second as WarningSheetEvent
            )

            2 -> GeoScreen.onGeoEvent(
                first as GeoViewModel,
                second as GeoScreen
            )

            3 -> GeoLocationTracker.logLocation(
                first as GeoLocationTracker, second as Logger
            )

            4 -> MainScreen.updateMain(
                first as MainScreen, second as CommonModel
            )

            5 -> ContactMainScreen.updateMainAction(
                first as ContactMainScreen, second as CommonModel
            )

            6 -> {
                PoaScreen.onPoaState(first as PoaScreen, second as PoaState)
            }

            7 -> PoaScreen.onPoaBinding(first as PoaScreen, second as PoaLayoutBinding)

            8 -> EidScreen.onEidStatus(first as EidScreen, second as EidStatus)

            9 -> EidScreen.onEidScanning(first as EidScreen, second as EidScanning)

            10 -> EidScreen.onEidItem(first as EidScreen, second as EidItem)

            11 -> SumsubIdScreen.invokeListAction(first as SumsubIdScreen, second as SumsubIdListAction)

            12 -> SumsubIdScreen.invokeCheckAction(
                first as SumsubIdScreen,
                second as SumsubIdCheckAction
            )

            13 -> FileItemsHelper.onRetryClicked(
                first as FileItemsHelper,
                second as DocumentFile
            )

            14 -> FileItemsHelper.onItemClicked(first as FileItemsHelper, second as SNSFileItemView)

            // second reaches runInference without any cast or check here.
            15 -> ModelRunner.runInference(first as ModelRunner, second)

            // Branches 16 and 17 store second into a field of first and then yield Unit as the
            // result of invoke.
            16 -> {
                (first as e.e_2).c = second as () -> Unit
                Unit
            }

            17 -> {
                (first as e.h_2).d = second as (() -> Unit, Float) -> Unit
                Unit
            }

            18 -> {
                // Finds the group (by its node) or the slot holding the target, then builds the path to it
                val composition = (first as g1.d_2).a
                val slotTable = composition.c
                val reader = slotTable.g()
                var location: g1.i_2? = null
                try {
                    // Groups are visited in index order from 0 up to slotTable.b minus one, and
                    // the first hit ends the search, so when second appears in several places the
                    // lowest group wins, and a node match beats any slot match in the same group.
                    var group = 0
                    search@ while (group < slotTable.b) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            // Matching is by identity: a hit is the very object passed as second,
                            // or an R0.H0_2 whose a() returns that object; an equal but distinct
                            // object does not count.
                            if (node === second || (node as? R0.H0_2)?.a() === second) {
                                // A null second field in the location marks a match on the group's
                                // node rather than on one of its slots.
                                location = g1.i_2(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b
                        // groups is indexed with a stride of five per group, so field 4 of the
                        // next group's record bounds this group's slots, and reader.e bounds the
                        // last group. With group 2 and reader.c of 10, the bound is groups[3 * 5 +
                        // 4], that is groups[19], and slotCount is that value minus slotStart.
                        val slotStart = U0.j_2.b(group, groups)
                        val nextGroup = group + 1
                        val slotCount =
                            (if (nextGroup < reader.c) groups[nextGroup * 5 + 4] else reader.e) - slotStart
                        // A slotCount of zero or less skips this loop, because 0 until a
                        // non-positive bound is an empty range.
                        for (slot in 0 until slotCount) {
                            val value = reader.h(group, slot)
                            if (value === second || (value as? R0.H0_2)?.a() === second) {
                                location = g1.i_2(group, slot)
                                break@search
                            }
                        }
                        // group advances by exactly one, so no index below slotTable.b is skipped.
                        group = nextGroup
                    }
                } finally {
                    // Runs on every exit from the scan, including the labelled break and any
                    // exception from the reader calls.
                    reader.c()
                }
                val path = if (location != null) {
                    val pathReader = slotTable.g()
                    val groupPath = try {
                        // The first reader's c() has already run by this point, so the path is
                        // read through a second reader, and the elements of composition.I() are
                        // appended after the group path.
                        O5_2.c(pathReader, location.a, location.b)
                    } finally {
                        pathReader.c()
                    }
                    groupPath + composition.I()
                } else {
                    // When nothing matched, the path is empty.
                    emptyList()
                }
                // Both outcomes build a g1.a_2 from the path and composition.C, so a miss yields a
                // value with an empty path, never null.
                g1.a_2(path, composition.C)
            }

            // Returns the SharedPreferences file named by second in MODE_PRIVATE, so a given name
            // always opens the same file, and that file belongs to the calling app.
            19 -> (first as Context)
                .getSharedPreferences(
                    second as String, Context.MODE_PRIVATE
                )

            // The handler receives the a field of second, not second itself.
            20 -> b6_2.a(
                first as Context,
                (second as h3.a_2).a
            )

            21 -> ConversationRatingCard.a(
                first as ConversationRatingCard, second as Context
            )

            22 -> AudioPermissionHandlerKt.d(
                first as (() -> Unit), second as R0.c0_2
            )

            23 -> AudioPermissionHandlerKt.c(
                first as Context, second as R0.c0_2
            )

            // Branches 24 to 26 and the else branch take a callback as first and its item as
            // second, and they pass both on to the handler without calling the callback here.
            24 -> ArticleResultRowComponentKt.a(
                first as (ArticleSearchResultRow.ArticleResultRow) -> Unit,
                second as ArticleSearchResultRow.ArticleResultRow
            )

            25 -> ArticleRowComponentKt.a(
                first as (CollectionDetailsRow.ArticleRow) -> Unit,
                second as CollectionDetailsRow.ArticleRow
            )

            26 -> CollectionRowComponentKt.a(
                first as (CollectionRowData) -> Unit, second as CollectionRowData
            )

            27 -> HomeScreenKt.d(
                first as Window, second as R0.c1_2
            )

            28 -> HomeScreenKt.b(
                first as PoweredBy, second as Context
            )

            else -> ChoicePillKt.f(
                first as (Any?) -> Unit, second as String
            )
        }
    }
}
