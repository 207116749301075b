/*
 * Drives the buttons of the document chip reading screen as the read moves through intro, reading
 * and result states. Clicks record an analytics control event and send an intent such as start,
 * reset or skip to the store of a MrtdViewStateHolder, created lazily on first use and observed
 * from onShow. render sets button texts from each MrtdLayoutUpdate, while applyState sets their
 * visibility, outline and listeners from the current LayoutState. The handler also owns the tips
 * sheet and two more view handlers, giving them MrtdLayoutFunction callbacks that read configs
 * from the MrtdScreenState returned by parentProvider.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.reflect.KProperty;
import android.view.View;
import android.widget.Button;


import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.PropertyReferences;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.internal.core.analytics.AnalyticsTracking;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.common.AppListener;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.presentation.common.BaseLayoutHandler;
import com.ixrevan.sns.internal.core.presentation.common.ViewProperty;
import com.ixrevan.sns.internal.core.common.FinishReason;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

public final class MrtdLayoutHandler extends BaseLayoutHandler {

    public final String tag;

    public final ViewProperty introGroup;

    public final ViewProperty readingGroup;

    public final ViewProperty resultGroup;

    /**
     * Both button delegates are read only through getPrimaryButton and getSecondaryButton, which
     * pass properties[3] and properties[4].
     */
    public final ViewProperty primaryButtonProperty;

    public final ViewProperty secondaryButtonProperty;

    /**
     * Lazy, so the producer runs once, on the first getValue; onShow and every click handler then
     * share the same holder and store.
     */
    public final Lazy stateHolder;

    /**
     * Invoked on every config read, so each getter sees the current MrtdScreenState and nothing is
     * cached here.
     */
    public final Function0 parentProvider;

    /**
     * Null before it is set and after reset; applyState does nothing while it is null.
     */
    public LayoutState state;

    /**
     * Opened by showInstructions; it and the next two handlers are given MrtdLayoutFunction
     * callbacks numbered 0 to 3, each bound to this handler.
     */
    public final MrtdInstructionBottomSheet instructionHandler;

    public final MrtdLayout resultHandler;

    public final MrtdCustomLayoutState secondaryHandler;
    /**
     * Entry order fixes the indices: 0 intro group, 1 reading group, 2 result group, 3 primary
     * button, 4 secondary button.
     */
    public static final KProperty[] properties = {PropertyReferences.property(MrtdLayoutHandler.class, "groupIntro", "getGroupIntro()Landroid/view/View;", 0), PropertyReferences.property(MrtdLayoutHandler.class, "groupReading", "getGroupReading()Landroidx/constraintlayout/widget/Group;", 0), PropertyReferences.property(MrtdLayoutHandler.class, "groupResult", "getGroupResult()Landroidx/constraintlayout/widget/Group;", 0), PropertyReferences.property(MrtdLayoutHandler.class, "btnPrimary", "getBtnPrimary()Landroid/widget/Button;", 0), PropertyReferences.property(MrtdLayoutHandler.class, "btnSecondary", "getBtnSecondary()Lcom/ixrevan/sns/core/widget/SNSSecondaryButton;", 0)};

    /**
     * Binds views by id and builds the sub-handlers; stateHolderProducer is only wrapped in a lazy
     * here, not called.
     */
    public MrtdLayoutHandler(MrtdReadFragment mrtdReadFragment, Function0 stateHolderProducer, Function0 parentProvider) {
        super(mrtdReadFragment, null);
        this.parentProvider = parentProvider;
        this.tag = "MrtdLayoutHandler";
        this.stateHolder = LazyKt.lazy(stateHolderProducer);
        this.introGroup = bindView(R.id.sns_intro_group);
        this.readingGroup = bindView(R.id.sns_reading_group);
        this.resultGroup = bindView(R.id.sns_result_group);
        this.primaryButtonProperty = bindView(R.id.sns_primary_button);
        this.secondaryButtonProperty = bindView(R.id.sns_secondary_button);
        this.instructionHandler = new MrtdInstructionBottomSheet(this, new MrtdLayoutFunction(this, 0));
        this.resultHandler = new MrtdLayout(this, new MrtdLayoutFunction(this, 1), new MrtdLayoutFunction(this, 2));
        this.secondaryHandler = new MrtdCustomLayoutState(this, new MrtdLayoutFunction(this, 3));
    }

    /**
     * Sends StartReadingIntent without any analytics event, unlike onRetryClick, which sends the
     * same intent after tracking a retry.
     */
    public static final void onStartClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        ((MrtdViewStateHolder) mrtdLayoutHandler.stateHolder.getValue()).store.intent(StartReadingIntent.INSTANCE);
    }

    /**
     * Reads the tips config from a freshly obtained screen state; MrtdLayoutFunction callbacks can
     * use this to feed the sheet's config.
     */
    public static final MrtdConfig getTipsConfig(MrtdLayoutHandler mrtdLayoutHandler) {
        return ((MrtdScreenState) mrtdLayoutHandler.parentProvider.invoke()).tipsConfig;
    }

    /**
     * Returns Unit so it can be passed where a Kotlin function is expected.
     */
    public static final Unit showInstructions(MrtdLayoutHandler mrtdLayoutHandler) {
        mrtdLayoutHandler.instructionHandler.show();
        return Unit.INSTANCE;
    }

    /**
     * Same fresh read as getTipsConfig, for the instruction config.
     */
    public static final MrtdInstructionConfig getInstructionConfig(MrtdLayoutHandler mrtdLayoutHandler) {
        return ((MrtdScreenState) mrtdLayoutHandler.parentProvider.invoke()).instructionConfig;
    }

    /**
     * Analytics first, then the intent; the same two steps as onSkipClick.
     */
    public static final void onSkipPressed(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        AnalyticsTracking.trackControl(mrtdLayoutHandler.fragment.getAnalyticsDelegate(), mrtdLayoutHandler.fragment.getScreen(), mrtdLayoutHandler.fragment.getIdDocSetType(), Control.SkipButton, null, 24);
        ((MrtdViewStateHolder) mrtdLayoutHandler.stateHolder.getValue()).store.intent(SkipReadingItem.INSTANCE);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    /**
     * Subscribes the state observer each time the handler is shown; unless a click came earlier,
     * this is where the lazy holder is first created.
     */
    @Override
    public final void onShow() {
        observe((MrtdViewStateHolder) this.stateHolder.getValue(), new MrtdStateObserver(this));
    }

    /**
     * Forgets the layout state only; views, texts and listeners keep what they were last given.
     */
    @Override
    public final void reset() {
        this.state = null;
    }

    /**
     * Sets visibility, outline and click listeners for the current state, handing each button a
     * MrtdClickListener with its own number: 3 and 4 on the intro, 2 while reading, 0 and 1 on
     * error. For example, READING hides the primary button and shows the secondary one with an
     * outline, while RESULT_SUCCESS hides both.
     */
    public final void applyState() {
        LayoutState layoutState = this.state;
        if (layoutState != null) {
            switch (layoutState) {
                case INTRO:
                    View primaryButton = getPrimaryButton();
                    if (primaryButton != null) {
                        primaryButton.setVisibility(View.VISIBLE);
                    }
                    View secondaryButton = getSecondaryButton();
                    if (secondaryButton != null) {
                        secondaryButton.setVisibility(View.VISIBLE);
                    }
                    SNSSecondaryButton secondaryButton2 = getSecondaryButton();
                    if (secondaryButton2 != null) {
                        secondaryButton2.setDrawOutline(false);
                    }
                    View primaryButton2 = getPrimaryButton();
                    if (primaryButton2 != null) {
                        primaryButton2.setOnClickListener(new MrtdClickListener(this, 3));
                    }
                    View secondaryButton3 = getSecondaryButton();
                    if (secondaryButton3 != null) {
                        secondaryButton3.setOnClickListener(new MrtdClickListener(this, 4));
                        break;
                    }
                    break;
                // The primary button is hidden here and keeps whatever listener it had; only the
                // secondary button gets a new one.
                case READING:
                    View primaryButton3 = getPrimaryButton();
                    if (primaryButton3 != null) {
                        primaryButton3.setVisibility(View.GONE);
                    }
                    View secondaryButton4 = getSecondaryButton();
                    if (secondaryButton4 != null) {
                        secondaryButton4.setVisibility(View.VISIBLE);
                    }
                    SNSSecondaryButton secondaryButton5 = getSecondaryButton();
                    if (secondaryButton5 != null) {
                        secondaryButton5.setDrawOutline(true);
                    }
                    View secondaryButton6 = getSecondaryButton();
                    if (secondaryButton6 != null) {
                        secondaryButton6.setOnClickListener(new MrtdClickListener(this, 2));
                        break;
                    }
                    break;
                // Success hides both buttons without touching their listeners.
                case RESULT_SUCCESS:
                    View primaryButton4 = getPrimaryButton();
                    if (primaryButton4 != null) {
                        primaryButton4.setVisibility(View.GONE);
                    }
                    View secondaryButton7 = getSecondaryButton();
                    if (secondaryButton7 != null) {
                        secondaryButton7.setVisibility(View.GONE);
                        break;
                    }
                    break;
                case RESULT_ERROR:
                    View primaryButton5 = getPrimaryButton();
                    if (primaryButton5 != null) {
                        primaryButton5.setVisibility(View.VISIBLE);
                    }
                    View secondaryButton8 = getSecondaryButton();
                    if (secondaryButton8 != null) {
                        secondaryButton8.setVisibility(View.VISIBLE);
                    }
                    SNSSecondaryButton secondaryButton9 = getSecondaryButton();
                    if (secondaryButton9 != null) {
                        secondaryButton9.setDrawOutline(false);
                    }
                    View primaryButton6 = getPrimaryButton();
                    if (primaryButton6 != null) {
                        primaryButton6.setOnClickListener(new MrtdClickListener(this, 0));
                    }
                    View secondaryButton10 = getSecondaryButton();
                    if (secondaryButton10 != null) {
                        secondaryButton10.setOnClickListener(new MrtdClickListener(this, 1));
                        break;
                    }
                    break;
                // Reached only for a LayoutState value with no case above, so any new state needs
                // its own branch or this throws.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * May return null, so each caller checks before use.
     */
    public final Button getPrimaryButton() {
        return (Button) this.primaryButtonProperty.getValue(this, properties[3]);
    }

    public final SNSSecondaryButton getSecondaryButton() {
        return (SNSSecondaryButton) this.secondaryButtonProperty.getValue(this, properties[4]);
    }

    /**
     * Cancel sends ResetReadingItem (back to the intro), while both skip handlers send
     * SkipReadingItem.
     */
    public static final void onCancelClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        // Tracked as Control.CancelButton before the intent is sent.
        AnalyticsTracking.trackControl(mrtdLayoutHandler.fragment.getAnalyticsDelegate(), mrtdLayoutHandler.fragment.getScreen(), mrtdLayoutHandler.fragment.getIdDocSetType(), Control.CancelButton, null, 24);
        ((MrtdViewStateHolder) mrtdLayoutHandler.stateHolder.getValue()).store.intent(ResetReadingItem.INSTANCE);
    }

    public static final void onSkipClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        AnalyticsTracking.trackControl(mrtdLayoutHandler.fragment.getAnalyticsDelegate(), mrtdLayoutHandler.fragment.getScreen(), mrtdLayoutHandler.fragment.getIdDocSetType(), Control.SkipButton, null, 24);
        ((MrtdViewStateHolder) mrtdLayoutHandler.stateHolder.getValue()).store.intent(SkipReadingItem.INSTANCE);
    }

    /**
     * Sends the same intent as onStartClick but is tracked as Control.RetryButton.
     */
    public static final void onRetryClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        AnalyticsTracking.trackControl(mrtdLayoutHandler.fragment.getAnalyticsDelegate(), mrtdLayoutHandler.fragment.getScreen(), mrtdLayoutHandler.fragment.getIdDocSetType(), Control.RetryButton, null, 24);
        ((MrtdViewStateHolder) mrtdLayoutHandler.stateHolder.getValue()).store.intent(StartReadingIntent.INSTANCE);
    }

    /**
     * Read fresh on each call, like the other config getters.
     */
    public static final MrtdScreenConfig getScreenConfig(MrtdLayoutHandler mrtdLayoutHandler) {
        return ((MrtdScreenState) mrtdLayoutHandler.parentProvider.invoke()).screenConfig;
    }

    /** The error screen's primary button: a retry, as onRetryClick. */
    public static final void onPrimaryClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        onRetryClick(mrtdLayoutHandler, view);
    }

    /** The error screen's secondary button: a skip, as onSkipClick. */
    public static final void onSecondaryClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        onSkipClick(mrtdLayoutHandler, view);
    }

    /** The reading screen's button: a cancel, as onCancelClick. */
    public static final void onCloseClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        onCancelClick(mrtdLayoutHandler, view);
    }

    /** The intro's secondary button: a skip, as onSkipPressed. */
    public static final void onSettingsClick(MrtdLayoutHandler mrtdLayoutHandler, View view) {
        onSkipPressed(mrtdLayoutHandler, view);
    }

    /** What the custom view part shows: the document's own instruction texts, as getScreenConfig. */
    public static final MrtdScreenConfig provideCustomView(MrtdLayoutHandler mrtdLayoutHandler) {
        return getScreenConfig(mrtdLayoutHandler);
    }

    /** Confirms the exit confirmation: it closes, and its confirm skips the step. */
    public static final Unit confirmExit(MrtdLayoutHandler mrtdLayoutHandler) {
        // Marks the confirmation hidden before running its onConfirm callback; both come from the
        // state the view model returns.
        MrtdExitConfirmationState exit = ((MrtdViewStateHolder) mrtdLayoutHandler.stateHolder.getValue()).viewModel.getExitConfirmation();
        exit.setShowing(false);
        exit.onConfirm.invoke();
        return Unit.INSTANCE;
    }

    /** Dismisses the exit confirmation: it closes, and the read goes on. */
    public static final Unit dismissExit(MrtdLayoutHandler mrtdLayoutHandler) {
        // Same order as confirmExit, but runs onDismiss.
        MrtdExitConfirmationState exit = ((MrtdViewStateHolder) mrtdLayoutHandler.stateHolder.getValue()).viewModel.getExitConfirmation();
        exit.setShowing(false);
        exit.onDismiss.invoke();
        return Unit.INSTANCE;
    }

    /** Back on the read screen: the screen's finish by back, which the view model may turn into the exit confirmation. */
    public static final Unit handleBack(MrtdLayoutHandler mrtdLayoutHandler) {
        mrtdLayoutHandler.fragment.finish(FinishReason.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Opens another document type in place of the failed read. The click is tracked as
     * Control.RetryButton, and the app listener is cast to SNSAppActivity to open the document;
     * with no app listener the click only records analytics.
     */
    public static final void onFallbackDocumentClick(MrtdLayoutHandler mrtdLayoutHandler, DocumentType documentType, View view) {
        AnalyticsTracking.trackControl(mrtdLayoutHandler.fragment.getAnalyticsDelegate(), mrtdLayoutHandler.fragment.getScreen(), mrtdLayoutHandler.fragment.getIdDocSetType(), Control.RetryButton, null, 24);
        AppListener appListener = mrtdLayoutHandler.fragment.getAppListener$idensic_mobile_sdk_aar_defaultRelease();
        if (appListener != null) {
            ((SNSAppActivity) appListener).openDocument(documentType);
        }
    }

    /**
     * Applies the texts of one update to the buttons, by update type. Listening and reading both
     * set only the secondary button's cancel text, completion changes nothing, and any other
     * subtype throws NoWhenBranchMatchedException.
     */
    public final void render(MrtdLayoutUpdate layoutUpdate) {
        if (layoutUpdate instanceof MrtdIntroState) {
            Button primaryButton = getPrimaryButton();
            if (primaryButton != null) {
                primaryButton.setText(((MrtdIntroState) layoutUpdate).actionStart);
            }
            SNSSecondaryButton secondaryButton = getSecondaryButton();
            if (secondaryButton != null) {
                ConfigurationUtils.applyText(secondaryButton, ((MrtdIntroState) layoutUpdate).actionSkip);
                return;
            }
            return;
        }
        if (layoutUpdate instanceof MrtdListeningState) {
            SNSSecondaryButton secondaryButton2 = getSecondaryButton();
            if (secondaryButton2 != null) {
                secondaryButton2.setText(((MrtdListeningState) layoutUpdate).actionCancel);
                return;
            }
            return;
        }
        if (layoutUpdate instanceof MrtdReadingState) {
            SNSSecondaryButton secondaryButton3 = getSecondaryButton();
            if (secondaryButton3 != null) {
                secondaryButton3.setText(((MrtdReadingState) layoutUpdate).actionCancel);
                return;
            }
            return;
        }
        if (!(layoutUpdate instanceof MrtdErrorState)) {
            if (!(layoutUpdate instanceof MrtdCompleteState)) {
                throw new NoWhenBranchMatchedException();
            }
            return;
        }
        // Error: retry text on the primary button, skip text on the secondary one.
        Button primaryButton2 = getPrimaryButton();
        if (primaryButton2 != null) {
            ConfigurationUtils.applyText(primaryButton2, ((MrtdErrorState) layoutUpdate).actionRetry);
        }
        SNSSecondaryButton secondaryButton4 = getSecondaryButton();
        if (secondaryButton4 != null) {
            ConfigurationUtils.applyText(secondaryButton4, ((MrtdErrorState) layoutUpdate).actionSkip);
        }
        // With a fallback document, the primary button's listener is replaced so its click opens
        // that document. A view holds a single click listener, so a later applyState for
        // RESULT_ERROR would put MrtdClickListener 0 back.
        final DocumentType fallbackDocument = ((MrtdErrorState) layoutUpdate).fallbackDocument;
        if (fallbackDocument != null) {
            View primaryButton3 = getPrimaryButton();
            if (primaryButton3 != null) {
                primaryButton3.setOnClickListener(v -> onFallbackDocumentClick(this, fallbackDocument, v));
            }
        }
    }
}
