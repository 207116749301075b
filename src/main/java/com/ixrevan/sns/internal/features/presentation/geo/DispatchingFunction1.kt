/*
 * Routes one callback invocation to one of many handlers, chosen by the id fixed at construction,
 * so a single class can serve as many distinct one-argument callbacks. Each branch casts target
 * and the argument to the types its handler expects, and a mismatched pair throws
 * ClassCastException. Most branches return the handler's result. Branches 20, 21, 22 and 26 run
 * inline steps and return Unit, branch 15 returns whatever Utils.matches gives, and branch 24
 * supplies a default.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import android.graphics.Bitmap
import com.ixrevan.sns.core.data.model.SNSTrackEvents
import com.ixrevan.sns.internal.core.common.NetworkManager
import com.ixrevan.sns.internal.features.data.model.common.AccountData
import com.ixrevan.sns.internal.features.data.model.common.Applicant as ApplicantData
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.utils.ResultCollector
import com.ixrevan.sns.internal.features.presentation.main.AppEventsDispatcher
import com.ixrevan.sns.internal.features.presentation.main.AppEventsListener
import com.ixrevan.sns.internal.features.presentation.main.MainEventsDispatcher
import com.ixrevan.sns.internal.features.presentation.main.MainEventsListener
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.poa.PoaViewModel
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidMainViewModel
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdExitDialog
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdInstructionBottomSheet
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdReadViewModel
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdViewModel
import com.ixrevan.sns.internal.features.presentation.prooface.ProofaceFragment
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerDialog
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerItem
import com.ixrevan.sns.internal.features.presentation.status.StatusViewModel
import com.ixrevan.sns.internal.features.presentation.sumsubid.IdAccountViewModel
import com.ixrevan.sns.internal.features.presentation.utils.Utils
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneInputState
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneScreen
import com.ixrevan.sns.internal.features.presentation.videoident.chat.VideoChatFragment
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.LanguageSelectionFragment
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.LanguageSelectionViewModel
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.SNSVideoIdentViewModel
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.identity.AppConfigStore
import io.intercom.android.sdk.m5.data.IntercomEvent

/**
 * target is the object the callback is bound to, and may be null only where a branch never
 * dereferences it.
 */
class DispatchingFunction1(val id: Int, val target: Any?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Ids 0 to 28 have their own branches, and every other id, negative ones included, falls
        // through to the AppConfigStore handler.
        return when (id) {
            0 -> GeoCheckViewModel.onValuesChanged(target as ResultCollector, p1 as Set<*>)
            1 -> AppEventsDispatcher.onTrackEvent(target as AppEventsListener, p1 as SNSTrackEvents)
            2 -> MainEventsDispatcher.onTrackEvent(target as MainEventsListener, p1 as SNSTrackEvents)
            3 -> SNSAppActivity.onNetworkTypeChanged(target as SNSAppActivity, p1 as NetworkManager.NetworkType)
            4 -> PoaViewModel.onFlagChanged(target as PoaViewModel, p1 as Boolean)
            5 -> EidMainViewModel.onError(target as EidMainViewModel, p1 as Throwable)
            6 -> PhotoPreviewFragment.onStateChanged(target as PhotoPreviewFragment, p1 as Boolean)
            7 -> MrtdReadViewModel.handleError(target as MrtdReadViewModel, p1 as Throwable)
            8 -> MrtdExitDialog.onExitChoice(target as MrtdExitDialog, p1 as MrtdViewModel)
            9 -> MrtdInstructionBottomSheet.bindContent(target as MrtdInstructionBottomSheet, p1 as StringResources)
            10 -> ProofaceFragment.bindContent(target as ProofaceFragment, p1 as StringResources)
            11 -> SNSQuestionnaireFragment.onApplicantDataChanged(target as SNSQuestionnaireFragment, p1 as ApplicantData)
            12 -> SimplePickerDialog.onItemPicked(target as SimplePickerDialog, p1 as SimplePickerItem)
            13 -> StatusViewModel.onStatusReceived(target as StatusViewModel, p1 as String)
            14 -> IdAccountViewModel.onAccountLoaded(target as IdAccountViewModel, p1 as AccountData)
            // Here both target and argument are applicant data, so the callback compares two
            // values instead of notifying a listener.
            15 -> Utils.matches(target as ApplicantData, p1 as ApplicantData)
            16 -> PhoneScreen.render(target as PhoneScreen, p1 as PhoneInputState)
            17 -> VideoChatFragment.onBitmapReady(target as VideoChatFragment, p1 as Bitmap)
            18 -> LanguageSelectionFragment.onLanguageSelected(
                target as LanguageSelectionFragment,
                p1 as LanguageSelectionViewModel.ViewState.Language
            )
            19 -> SNSVideoIdentViewModel.onError(target as SNSVideoIdentViewModel, p1 as Throwable)
            20 -> {
                val owner = target as app.task.S_2
                val holder = owner.j
                // A null argument is allowed here. It skips the error report but still reaches the
                // close step.
                val error = p1 as Throwable?
                if (error != null) {
                    owner.h.r(d3.d0_2(error))
                }
                // close runs only when isInitialized reports true, so a holder that was never
                // filled is left untouched.
                if (holder.isInitialized()) {
                    holder.value.close()
                }
                Unit
            }
            21 -> {
                val builder = p1 as ya.f_2
                // Each value in the target's collection is converted and added to the builder
                // passed as the argument, so the builder ends with one entry per value, in
                // iteration order.
                for (value in (target as app.passkey.M).c) {
                    builder.a(ya.o_2.b(value))
                }
                Unit
            }
            22 -> {
                val builder = p1 as ya.f_2
                for (value in (target as d6.b_2).c) {
                    builder.a(ya.o_2.b(value))
                }
                Unit
            }
            23 -> {
                val saver = target as e1.j_2
                val state = p1 as R0.c0_2<*>
                // require throws IllegalArgumentException unless the state has the narrower type.
                // A null value skips the save call and passes null on, paired with the state's b()
                // result.
                require(state is f1.n_2<*>)
                val saved = if (state.value != null) saver.e(state.value!!) else null
                R0.l0_2(saved, state.b() as R0.T0_2<Any?>)
            }
            // The result is true when c is null, and also when its call returns null.
            24 -> (target as e1.d_2).c?.a(p1) ?: true
            25 -> (target as app.passkey.A_2).invoke()
            26 -> {
                val observer = target as f1.t_2
                // All work runs under a lock on observer.g. The !! calls throw
                // NullPointerException if i or its b is unset. The map is created only once,
                // stored on the scope and registered with key before use, so later calls reuse it.
                synchronized(observer.g) {
                    val scope = observer.i!!
                    val key = scope.b!!
                    val count = scope.d
                    var map = scope.c
                    if (map == null) {
                        map = g0.D_2()
                        scope.c = map
                        scope.f.m(key, map)
                    }
                    scope.b(p1, count, key, map)
                }
                Unit
            }
            27 -> (target as Y0.k_2).e(p1 as Int)
            28 -> CardWebView.a(target as CardWebView, p1 as IntercomEvent)
            else -> AppConfigStore.a(target as AppConfigStore, p1 as Throwable)
        }
    }
}
