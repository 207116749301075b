package com.ixrevan.sns.internal.features.presentation.intro;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.InitialViewState;
import com.ixrevan.sns.core.presentation.base.ScreenData;
import com.ixrevan.sns.internal.core.common.FinishReason;
import com.ixrevan.sns.internal.features.data.model.common.CommonConfig;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsResolver;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The intro shown before the step {@link #step} (scene {@link #scene}, document set
 * {@link #documentType}): its state is built from the loaded strings and config by
 * IntroStateSuspendLambda; a button marks it shown and finishes it. {@link #cancelOnBack} makes
 * Back cancel the step instead of just closing the intro.
 */
public final class IntroViewModel extends BaseViewModel<IntroViewState> {
    public final String step;
    public final String documentType;
    public final String scene;
    public final String countryCode;
    public final boolean cancelOnBack;
    public final IntroHost host;
    public final InstructionsResolver instructions;
    public final Map<String, Object> payload;

    public IntroViewModel(String step, String documentType, String scene, String countryCode, boolean cancelOnBack, IntroHost host,
            InstructionsResolver instructions, Map<String, Object> payload, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new InitialViewState());
        this.step = step;
        this.documentType = documentType;
        this.scene = scene;
        this.countryCode = countryCode;
        this.cancelOnBack = cancelOnBack;
        this.host = host;
        this.instructions = instructions;
        this.payload = payload;
    }

    @Override
    public String getDocumentType() {
        return this.documentType;
    }

    /** The strings as last loaded. */
    public StringResources getStrings() {
        return getStrings$idensic_mobile_sdk_aar_defaultRelease();
    }

    /** The level config as last loaded. */
    public CommonConfig getConfig() {
        return getLevelConfig$idensic_mobile_sdk_aar_defaultRelease();
    }

    /** Each time the data is loaded: the intro's state (IntroStateSuspendLambda). */
    @Override
    public Flow<IntroViewState> buildViewStateFlow(ScreenData data) {
        return FlowKt.mapLatest(FlowKt.flowOf(data), new IntroStateSuspendLambda(this, null));
    }

    /** The user read the intro: it is not shown again for this step, and the step goes on. */
    public void onContinue() {
        this.instructions.getShown().add(this.step + "|" + (this.scene.isEmpty() ? null : this.scene) + "|" + this.documentType);
        finish(new FinishReason.Completed(false), null);
    }

    @Override
    public boolean onFinishCalled(FinishReason reason) {
        if (reason == FinishReason.Back.INSTANCE && this.cancelOnBack) {
            finish(new FinishReason.Cancel(), null);
            return false;
        }
        return true;
    }
}
