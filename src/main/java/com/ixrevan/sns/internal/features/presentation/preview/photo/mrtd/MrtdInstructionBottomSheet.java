/*
 * Shows a bottom sheet of tips for reading a document's chip, with a Lottie animation between two
 * blocks of text. MrtdLayoutHandler builds it with a provider of MrtdConfig, which supplies the
 * animation resource and the id document type used to pick the body text. startInstructions
 * colours and plays the animation, wires the dismiss button and starts a StringsObserver that
 * passes loaded strings to applyStrings. stopAnimation cancels playback, and the dismiss button
 * closes the sheet through whichever dialog or fragment it finds.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.reflect.KProperty;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.PropertyReferences;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.common.LottieTextDelegates;
import com.ixrevan.sns.internal.core.common.TextFormatting;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetFragment;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetHandler;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.ScreenSheetAnalytics;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.SheetAnalytics;
import com.ixrevan.sns.internal.core.presentation.common.StringsObserver;
import com.ixrevan.sns.internal.core.presentation.common.ViewProperty;
import com.ixrevan.sns.internal.core.presentation.intro.IntroStrings;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MrtdInstructionBottomSheet extends BottomSheetHandler {

    /**
     * Also the tag onDismissClick searches for in the child fragment manager, which spells the
     * same string, so the two must stay equal.
     */
    public final String tag;

    /**
     * Reports the sheet to analytics as the MRTD tips screen; returned by getAnalytics.
     */
    public final ScreenSheetAnalytics analyticsScreen;

    /**
     * Each view is bound by id in the constructor and read with the KProperty at the matching
     * index of properties: 0 title, 1 text before, 2 text after, 3 animation, 4 primary button.
     */
    public final ViewProperty titleProperty;

    public final ViewProperty beforeProperty;

    public final ViewProperty afterProperty;

    public final ViewProperty animationProperty;

    public final ViewProperty primaryButtonProperty;

    /**
     * Invoked afresh on each use and cast to MrtdConfig, once in applyStrings and once in
     * startInstructions.
     */
    public final Function0 configProvider;
    /**
     * The order of entries fixes the indices that every getValue call in this class passes.
     */
    public static final KProperty[] properties = {PropertyReferences.property(MrtdInstructionBottomSheet.class, "instructionTitle", "getInstructionTitle()Landroid/widget/TextView;", 0), PropertyReferences.property(MrtdInstructionBottomSheet.class, "instructionBefore", "getInstructionBefore()Landroid/widget/TextView;", 0), PropertyReferences.property(MrtdInstructionBottomSheet.class, "instructionAfter", "getInstructionAfter()Landroid/widget/TextView;", 0), PropertyReferences.property(MrtdInstructionBottomSheet.class, "animation", "getAnimation()Lcom/airbnb/lottie/LottieAnimationView;", 0), PropertyReferences.property(MrtdInstructionBottomSheet.class, "btnPrimary", "getBtnPrimary()Landroid/widget/Button;", 0)};

    public MrtdInstructionBottomSheet(MrtdLayoutHandler layoutHandler, Function0 configProvider) {
        super(layoutHandler);
        this.configProvider = configProvider;
        this.tag = "MrtdInstructionBottomSheet";
        this.analyticsScreen = new ScreenSheetAnalytics(Screen.MrtdTipsScreen);
        this.titleProperty = bindView(R.id.sns_instructions_title);
        this.beforeProperty = bindView(R.id.sns_instructions_1);
        this.afterProperty = bindView(R.id.sns_instructions_2);
        this.animationProperty = bindView(R.id.sns_animation);
        this.primaryButtonProperty = bindView(R.id.sns_primary_button);
    }

    /**
     * Fills every text in the sheet from one loaded set of strings, skipping any view that is
     * null. The body is looked up by a key formatted with the current id document type and, when
     * that gives null, by the generic key. Returns Unit so it can serve as the StringsObserver
     * callback.
     */
    public static final Unit applyStrings(MrtdInstructionBottomSheet mrtdInstructionBottomSheet, StringResources stringResources) {
        TextView textView = (TextView) mrtdInstructionBottomSheet.titleProperty.getValue(mrtdInstructionBottomSheet, properties[0]);
        if (textView != null) {
            textView.setText(stringResources.getString("sns_mrtdscan2_tips_title"));
        }
        Button button = (Button) mrtdInstructionBottomSheet.primaryButtonProperty.getValue(mrtdInstructionBottomSheet, properties[4]);
        if (button != null) {
            button.setText(stringResources.getString("sns_mrtdscan2_tips_action_dismiss"));
        }
        String body = IntroStrings.getFormatted(new Object[]{((MrtdConfig) mrtdInstructionBottomSheet.configProvider.invoke()).getIdDocType()}, 1, "sns_mrtdscan2_tips_body::%s", stringResources);
        if (body == null) {
            body = stringResources.getString("sns_mrtdscan2_tips_body");
        }
        // The body is split into the text shown before and after the animation placeholder
        TextView textView2 = (TextView) mrtdInstructionBottomSheet.beforeProperty.getValue(mrtdInstructionBottomSheet, properties[1]);
        if (textView2 != null) {
            // With the body as the missing-delimiter value, "A{animation}B" gives "A" here and "B"
            // below, while a body without the placeholder, "AB", shows "AB" in both views. A null
            // body clears both texts.
            textView2.setText(body != null ? TextFormatting.toSpanned(StringsKt.substringBefore(body, "{animation}", body), mrtdInstructionBottomSheet.fragment.requireContext()) : null);
        }
        TextView textView3 = (TextView) mrtdInstructionBottomSheet.afterProperty.getValue(mrtdInstructionBottomSheet, properties[2]);
        if (textView3 != null) {
            textView3.setText(body != null ? TextFormatting.toSpanned(StringsKt.substringAfter(body, "{animation}", body), mrtdInstructionBottomSheet.fragment.requireContext()) : null);
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) mrtdInstructionBottomSheet.animationProperty.getValue(mrtdInstructionBottomSheet, properties[3]);
        if (lottieAnimationView != null) {
            // Each label in the animation is replaced only when its string is not null; a missing
            // string leaves that label as the animation has it.
            String chipText = stringResources.getString("sns_mrtdscan2_animation_chip");
            String phoneText = stringResources.getString("sns_mrtdscan2_animation_phone");
            if (chipText != null) {
                LottieTextDelegates.setText(lottieAnimationView, "Chip area", chipText);
            }
            if (phoneText != null) {
                LottieTextDelegates.setText(lottieAnimationView, "Phone sensor", phoneText);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final String getSheetName() {
        return "MrtdInstructionBottomSheet";
    }

    @Override
    public final SheetAnalytics getAnalytics() {
        return this.analyticsScreen;
    }

    /**
     * Applies theme colours, starts observing strings, wires the dismiss button, then loads the
     * configured animation before playing it, so playback runs the resource from the current
     * config.
     */
    @Override
    public final void startInstructions() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.animationProperty.getValue(this, properties[3]);
        if (lottieAnimationView != null) {
            MrtdAnimationTheme.applyThemeColors(lottieAnimationView);
        }
        kotlin.jvm.functions.Function1<StringResources, Unit> onStringsLoaded = strings -> applyStrings(this, strings);
        // The scope belongs to the fragment's view lifecycle, so the observer is cancelled when
        // that view is destroyed and strings are never applied to a torn-down view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StringsObserver(this, onStringsLoaded, null));
        Button button = (Button) this.primaryButtonProperty.getValue(this, properties[4]);
        if (button != null) {
            button.setOnClickListener(view -> onDismissClick(this, view));
        }
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) this.animationProperty.getValue(this, properties[3]);
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.setAnimation(((MrtdConfig) this.configProvider.invoke()).getInstructionRes());
        }
        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) this.animationProperty.getValue(this, properties[3]);
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.playAnimation();
        }
    }

    /**
     * Only cancels playback; texts and listeners are left as they are.
     */
    @Override
    public final void stopAnimation() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.animationProperty.getValue(this, properties[3]);
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Inflates without attaching; the ids bound in the constructor must exist in this layout.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.sns_layout_mrtd_instruction_bottom_sheet, viewGroup, false);
    }

    /**
     * Records the dismiss click, then closes the sheet through the dialog fragment in bottomSheet
     * or, failing that, through the sheet fragment found by tag.
     */
    public static final void onDismissClick(MrtdInstructionBottomSheet mrtdInstructionBottomSheet, View view) {
        BottomSheetHandler.trackControlClick(mrtdInstructionBottomSheet, Control.DismissButton);
        BottomSheetDialogFragment bottomSheet = mrtdInstructionBottomSheet.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            return;
        }
        FragmentManager childFragmentManager = mrtdInstructionBottomSheet.fragment.getChildFragmentManager();
        // Runs queued commits first so a sheet whose show transaction is still pending can be
        // found by tag.
        childFragmentManager.executePendingTransactions();
        Fragment fragment = childFragmentManager.findFragmentByTag("MrtdInstructionBottomSheet");
        BottomSheetFragment sheetFragment = fragment instanceof BottomSheetFragment ? (BottomSheetFragment) fragment : null;
        if (sheetFragment != null) {
            sheetFragment.dismiss();
        } else {
            // Neither a held dialog nor a tagged fragment exists, so there is nothing to close.
            mrtdInstructionBottomSheet.logDebug("Bottom sheet is dismissed");
        }
    }
}
