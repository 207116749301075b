/*
 * Holds the email step's state: the trimmed input, the message shown under it, and the derived
 * view state. The constructor wires two collectors. Any input change clears the message. Host step
 * updates pass through EmailChangeFlow, CodeRequestFailedFlow and EmailTextFlow, and any non-null
 * text that reaches the end becomes an InformationalMessage. buildViewStateFlow joins the input,
 * two per-input lookups and the message into ViewState once config and strings are present.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;


import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.ScreenData;
import com.ixrevan.sns.core.presentation.base.ScreenOptions;
import com.ixrevan.sns.internal.core.common.LifecycleCollector;
import com.ixrevan.sns.internal.core.domain.SNSDomain;
import com.ixrevan.sns.internal.features.data.model.common.CommonConfig;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.data.repository.extensions.ExtensionsRepository;
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel;

import app.task.v_2;
import kotlinx.coroutines.flow.FlowKt;


import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import ma.n0_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModelKt;


public final class EmailViewModel extends BaseViewModel {

    public final EmailHost host;
    public final ExtensionsRepository extensions;
    /**
     * Starts as null and takes the trimmed text from EmailTextWatcher.
     */
    public final MutableStateFlow inputFlow;
    /**
     * Null when there is nothing to show; ErrorMessageLambda fills it and ClearMessageLambda
     * empties it.
     */
    public final MutableStateFlow messageFlow;

    public EmailViewModel(EmailHost host, ExtensionsRepository extensions, CommonRepository repository, DynamicRepository dynamicRepo) {
        super(repository, dynamicRepo, new ScreenOptions(3));
        // host is later cast to VerificationHostViewModel, so any other EmailHost implementation
        // throws ClassCastException in this constructor.
        this.host = host;
        this.extensions = extensions;
        this.inputFlow = StateFlowKt.MutableStateFlow(null);
        this.messageFlow = StateFlowKt.MutableStateFlow(null);

        // Clears the current message whenever the input changes
        LifecycleCollector.launchCollect(inputFlow, ViewModelKt.getViewModelScope(this), new ClearMessageLambda(this, null));

        // Turns host step updates into messages
        StateFlow hostState = ((VerificationHostViewModel) host).getStepCallback().latestAttemptStore;
        // Null steps are dropped before the chain, so the filters only ever see real steps.
        Flow hostFlow = FlowKt.filterNotNull(hostState);
        EmailChangeFlow emailChangeFlow = new EmailChangeFlow(hostFlow, this);
        CodeRequestFailedFlow codeRequestFailedFlow = new CodeRequestFailedFlow(emailChangeFlow);
        // Each wrapper is built around the previous one, so a host step passes through
        // EmailChangeFilter, then CodeRequestFailedFilter, then EmailTextCollector.
        EmailTextFlow emailTextFlow = new EmailTextFlow(codeRequestFailedFlow);

        // Null texts are dropped again here, so messageFlow only receives real messages from this
        // path.
        LifecycleCollector.launchCollect(FlowKt.filterNotNull(emailTextFlow), ViewModelKt.getViewModelScope(this), new ErrorMessageLambda(this, null));
    }

    /**
     * Both early returns wrap an empty ViewState, so the screen gets a blank state while config or
     * strings are still missing.
     */
    @Override
    public final Flow buildViewStateFlow(ScreenData state) {
        CommonConfig step = state.config;
        if (step == null) {
            return new v_2(2, new ViewState());
        }
        StringResources resources = state.strings;
        if (resources == null) {
            return new v_2(2, new ViewState());
        }

        // transformLatest cancels the running load when a newer input arrives, so only the latest
        // text's result is used.
        Flow drafts = FlowKt.transformLatest(inputFlow, new EmailDraftLoader(this));
        Flow input = FlowKt.transformLatest(inputFlow, new EmailLookupFlow(this));

        // The four flows are passed in this fixed order, together with a ViewStateBuilder given
        // the config and strings checked above.
        return new n0_2(new Flow[]{inputFlow, drafts, input, messageFlow}, new ViewStateBuilder(this, step, resources));
    }

    /** The host's start settings (the container's sdkConfig, handed in as the extensions): the SDK's locale. */
    public final SNSDomain getSdkConfig() {
        // Throws ClassCastException if the extensions given to the constructor are not an
        // SNSDomain.
        return (SNSDomain) extensions;
    }
}
