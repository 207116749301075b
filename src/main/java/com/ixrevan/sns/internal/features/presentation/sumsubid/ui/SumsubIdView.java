/*
 * Builds and refreshes several screens (a grouped list, a text field, a check screen, a consent
 * confirmation and a web page) above one shared footer made of a primary button, a secondary
 * button and a toolbar. Each get*Binding method hands a screen state to ViewCache together with an
 * inflater and setup and update callbacks; for the field and confirm screens these are the
 * variant-coded adapter classes in this package, which call back into the static setup, update and
 * click methods here. Footer clicks and link taps become SumsubIdAction or event objects, and
 * handleEvent tracks an action's control with the analytics tracker before forwarding its event to
 * eventHandler. For the web page, a pending camera permission request is held weakly and answered
 * by grantPermission or denyPermission.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import listeners.CompoundCheckCallback;

import kotlin.Unit;

import androidx.recyclerview.widget.DiffUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.BindingSetupCallback;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.presentation.base.adapter.decorator.VerticalSpacingDecoration;
import com.ixrevan.sns.core.presentation.helper.ColorResolver;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.widget.CheckedChangeListenerAdapter;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.SNSToolbarView;
import com.ixrevan.sns.databinding.SumsubIdConfirmBinding;
import com.ixrevan.sns.databinding.SumsubIdListBinding;
import com.ixrevan.sns.databinding.SumsubIdFieldBinding;
import com.ixrevan.sns.databinding.SumsubIdCheckBinding;
import com.ixrevan.sns.databinding.SumsubIdWebBinding;
import com.ixrevan.sns.databinding.SumsubIdFooterBinding;
import com.ixrevan.sns.internal.core.analytics.AnalyticsTracker;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.common.ClickUtils;
import com.ixrevan.sns.internal.core.common.StringResolver;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.common.LinkUtils;
import com.ixrevan.sns.internal.core.common.ViewUtils;
import com.ixrevan.sns.internal.core.presentation.form.FormCallback;
import com.ixrevan.sns.internal.core.presentation.util.ViewCache;
import com.ixrevan.sns.internal.features.presentation.status.StatusCallback;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdAction;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdConfirmState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdGroupItem;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdListItem;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdListState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFieldState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdCheckState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.ExtraMapper;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdAnalyticsState;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdEventHandler;
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.adapter.SumsubIdListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SumsubIdView {

    /**
     * Camera request from the web page, held weakly so an abandoned request is not kept alive.
     * grantPermission and denyPermission answer it and then drop it, so this class answers each
     * request at most once.
     */
    public WeakReference<PermissionRequest> permissionRequestRef;

    /**
     * Shared footer holding the primary button, the secondary button and the toolbar. Every
     * screen's setup rewrites all three, so none of them keeps the previous screen's state. May be
     * null, in which case every footer step is skipped.
     */
    public final SumsubIdFooterBinding footer;

    /**
     * Invoked on every use and cast to AnalyticsTracker, so the tracker is read at the moment of
     * each event rather than captured once.
     */
    public final Function0 analyticsProvider;

    /**
     * Receives the events produced by footer clicks, link taps and consent checkbox changes.
     */
    public final SumsubIdEventHandler eventHandler;

    public final Function0 onCancel;

    public final Function0 onBack;

    /**
     * Holds the screen bindings handed out by the get*Binding methods, inside footer.content, or
     * with null content when there is no footer.
     */
    public final ViewCache viewCache;

    public SumsubIdView(SumsubIdFooterBinding footer, Function0 analyticsProvider, SumsubIdEventHandler eventHandler, Function0 onCancel, Function0 onBack) {
        this.footer = footer;
        this.analyticsProvider = analyticsProvider;
        this.eventHandler = eventHandler;
        this.onCancel = onCancel;
        this.onBack = onBack;
        this.viewCache = new ViewCache(footer != null ? footer.content : null, new StatusCallback(1, this));
    }

    /**
     * Builds the list screen: a vertical list whose adapter gets the items and a map from group
     * key to item positions, plus the title, and a footer that shows only the primary button and
     * the toolbar option.
     */
    public static final Unit setupListBinding(SumsubIdListState state, SumsubIdView sumsubIdView, SumsubIdListBinding binding) {
        ViewUtils.setupRoot(binding.root);
        RecyclerView list = binding.list;
        binding.root.getContext();
        // Orientation 1 is vertical, and the layout is not reversed.
        list.setLayoutManager(new LinearLayoutManager(binding.root.getContext(), 1, false));
        FormCallback onItemClick = new FormCallback(15);
        SumsubIdListAdapter adapter = new SumsubIdListAdapter(onItemClick);
        List items = state.items;
        // A null items list leaves the adapter's items untouched and skips both the grouping and
        // the diff.
        if (items != null) {
            // collect the positions of the items belonging to each group
            adapter.groupPositions.clear();
            Iterator iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // Overflow guard: past Integer.MAX_VALUE items the counter wraps negative, and the
                // loop throws instead of recording bad positions.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SumsubIdListItem item = (SumsubIdListItem) next;
                // Only group items with a non-null key are recorded. For items [group a, plain,
                // group a, group b], the map ends as a -> [0, 2] and b -> [3].
                if (item instanceof SumsubIdGroupItem) {
                    SumsubIdGroupItem groupItem = (SumsubIdGroupItem) item;
                    String groupKey = groupItem.groupKey;
                    if (groupKey != null) {
                        ArrayList positions = (ArrayList) adapter.groupPositions.get(groupKey);
                        if (positions == null) {
                            positions = new ArrayList<>();
                        }
                        positions.add(Integer.valueOf(index));
                        adapter.groupPositions.put(groupItem.groupKey, positions);
                    }
                }
                index = nextIndex;
            }
            // The diff is computed before adapter.items is cleared because that same list is the
            // old side of the diff; clearing it first would compare the new items with themselves.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(adapter.createDiffCallback(adapter.items, items));
            adapter.items.clear();
            adapter.items.addAll(items);
            // Passes the inserts, removals, moves and changes found by the diff on to the adapter.
            diffResult.dispatchUpdatesTo(new androidx.recyclerview.widget.AdapterListUpdateCallback(adapter));
        }
        list.setAdapter(adapter);
        int spacing = binding.root.getContext().getResources().getDimensionPixelSize(R.dimen.sns_margin_small);
        list.addItemDecoration(new VerticalSpacingDecoration(spacing));
        RecyclerView.ItemAnimator itemAnimator = list.getItemAnimator();
        if (itemAnimator != null) {
            // no change animation when items are updated
            itemAnimator.setChangeDuration(0L);
        }
        binding.title.setText(state.title);
        SumsubIdFooterBinding footer = sumsubIdView.footer;
        if (footer != null) {
            SNSPrimaryButton primaryButton = footer.primaryButton;
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setText(state.buttonText);
            // The click handler captures this state, so it sends the primary action of the list
            // state given at setup time.
            ClickUtils.setOnClick(() -> onListPrimaryClick(sumsubIdView, state), primaryButton);
            primaryButton.setEnabled(true);
        }
        SumsubIdFooterBinding footer2 = sumsubIdView.footer;
        if (footer2 != null) {
            footer2.secondaryButton.setVisibility(View.GONE);
        }
        SumsubIdFooterBinding footer3 = sumsubIdView.footer;
        if (footer3 != null) {
            footer3.toolbar.setOptionButtonVisible(true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Refreshes the field screen from a new state: the input text, its error, and the primary
     * button's text and enabled flag.
     */
    public static final Unit updateFieldBinding(SumsubIdFieldState state, SumsubIdView sumsubIdView, SumsubIdFieldBinding binding) {
        String value = state.value;
        // Text is replaced only when it differs, so a state that echoes what the user just typed
        // does not reset the cursor. For input "ab" and value "abc", the text becomes "abc" with
        // the cursor at 3. A null value never matches, so it clears the input and puts the cursor
        // at 0.
        if (!String.valueOf(binding.input.getText()).equals(value)) {
            binding.input.setText(value);
            binding.input.setSelection(value != null ? value.length() : 0);
        }
        binding.inputLayout.setError(state.error);
        SumsubIdFooterBinding footer = sumsubIdView.footer;
        if (footer != null) {
            SNSPrimaryButton primaryButton = footer.primaryButton;
            if (primaryButton != null) {
                primaryButton.setText(state.buttonText);
                primaryButton.setEnabled(state.buttonEnabled);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Secondary footer click on the field screen; the state's secondary action goes through
     * handleEvent, so its control is tracked.
     */
    public static final Unit onFieldSecondaryClick(SumsubIdView sumsubIdView, SumsubIdFieldState state) {
        sumsubIdView.handleEvent(state.secondaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Secondary footer click on the confirm screen; the action goes through handleEvent, so its
     * control is tracked.
     */
    public static final Unit onConfirmSecondaryClick(SumsubIdView sumsubIdView, SumsubIdConfirmState state) {
        sumsubIdView.handleEvent(state.secondaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Turns the tapped consent link into an event with the state's linkAction and passes it
     * straight to eventHandler, without the analytics step that handleEvent adds.
     */
    public static final Unit onConfirmConsentLinkClick(SumsubIdView sumsubIdView, SumsubIdConfirmState state, String link) {
        sumsubIdView.eventHandler.invoke(state.linkAction.invoke(link));
        return Unit.INSTANCE;
    }

    /**
     * Grants only the video capture resource of the pending request. If the request was never set
     * or has been collected, nothing is granted, and the reference is cleared either way.
     */
    public final void grantPermission() {
        WeakReference<PermissionRequest> reference = permissionRequestRef;
        if (reference != null) {
            PermissionRequest request = reference.get();
            if (request != null) {
                request.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
            }
        }
        permissionRequestRef = null;
    }

    /**
     * Builds the check screen: the title and subtitle go through setTextOrGone, the primary button
     * is shown and enabled, the secondary button is hidden and the toolbar option is shown.
     */
    public static final Unit setupCheckBinding(SumsubIdCheckState state, SumsubIdView sumsubIdView, SumsubIdCheckBinding binding) {
        ViewUtils.setupRoot(binding.root);
        ViewUtils.setTextOrGone(binding.title, state.title);
        ViewUtils.setTextOrGone(binding.subtitle, state.subtitle);
        SumsubIdFooterBinding footer = sumsubIdView.footer;
        if (footer != null) {
            SNSPrimaryButton primaryButton = footer.primaryButton;
            if (primaryButton != null) {
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(state.buttonText);
                ClickUtils.setOnClick(() -> onCheckPrimaryClick(sumsubIdView, state), primaryButton);
                primaryButton.setEnabled(true);
            }
        }
        SumsubIdFooterBinding footer2 = sumsubIdView.footer;
        if (footer2 != null) {
            View secondaryButton = footer2.secondaryButton;
            if (secondaryButton != null) {
                secondaryButton.setVisibility(View.GONE);
            }
        }
        SumsubIdFooterBinding footer3 = sumsubIdView.footer;
        if (footer3 != null) {
            SNSToolbarView toolbar = footer3.toolbar;
            if (toolbar != null) {
                toolbar.setOptionButtonVisible(true);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Ignores both states and records a screen view from the screen, source and params held by the
     * current tracker.
     */
    public static final Unit onAnalyticsStateChanged(SumsubIdView sumsubIdView, SumsubIdAnalyticsState oldState, SumsubIdAnalyticsState newState) {
        AnalyticsTracker tracker = (AnalyticsTracker) sumsubIdView.analyticsProvider.invoke();
        AnalyticsTracker.trackScreen(tracker.screen, tracker.source, tracker.params, null);
        return Unit.INSTANCE;
    }

    /**
     * Returns the field screen's binding from the cache, with SumsubIdStateCallback variant 1 as
     * the setup step and variant 2 as the update step.
     */
    public final SumsubIdFieldBinding getFieldBinding(SumsubIdFieldState state) {
        return (SumsubIdFieldBinding) viewCache.bind(state, FieldBindingInflater.INSTANCE, new SumsubIdStateCallback(1, state, this), new SumsubIdStateCallback(2, state, this));
    }

    /**
     * Wires a field binding: it attaches the text watcher, fills the title, description and hint,
     * and sets up both footer buttons. The primary button's text and enabled flag are left to
     * updateFieldBinding.
     */
    public static final Unit setupFieldBinding(SumsubIdFieldState state, SumsubIdView sumsubIdView, SumsubIdFieldBinding binding) {
        // Each call adds another watcher, so this must run once per binding, not on every state
        // update.
        binding.input.addTextChangedListener(new SumsubIdTextWatcher(state, sumsubIdView, binding));
        ViewUtils.setTextOrGone(binding.title, state.title);
        SNSSubtitle2TextView description = binding.description;
        CharSequence descriptionText = state.description;
        // A null description is passed on as null instead of being resolved.
        ViewUtils.setTextOrGone(description, descriptionText != null ? StringResolver.resolve(descriptionText, binding.root.getContext()) : null);
        LinkUtils.setOnLinkClick(binding.description, new SumsubIdStateCallback(sumsubIdView, state));
        binding.input.setHint(state.hint);
        String value = state.value;
        // Focus and the keyboard are requested only when there is no value yet, so a prefilled
        // field does not open the keyboard.
        if (value == null || StringsKt.isBlank(value)) {
            ViewUtils.focusAndShowKeyboard(binding.input);
        }
        SumsubIdFooterBinding footer = sumsubIdView.footer;
        if (footer != null) {
            View primaryButton = footer.primaryButton;
            primaryButton.setVisibility(View.VISIBLE);
            ClickUtils.setOnClick(new SumsubIdActionHandler(0, state, sumsubIdView), primaryButton);
        }
        SumsubIdFooterBinding footer2 = sumsubIdView.footer;
        if (footer2 != null) {
            SNSSecondaryButton secondaryButton = footer2.secondaryButton;
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(state.secondaryButtonText);
            ClickUtils.setOnClick(new SumsubIdActionHandler(1, state, sumsubIdView), secondaryButton);
        }
        SumsubIdFooterBinding footer3 = sumsubIdView.footer;
        if (footer3 != null) {
            // The toolbar option is hidden on this screen, unlike on the list and check screens.
            footer3.toolbar.setOptionButtonVisible(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Common path for footer clicks: records the action's control with the analytics tracker when
     * it has one, then forwards the inner event to eventHandler. A null control skips tracking,
     * but the event is still forwarded.
     */
    public final void handleEvent(SumsubIdAction event) {
        Control control = event.control;
        if (control != null) {
            AnalyticsTracker.trackControl((AnalyticsTracker) analyticsProvider.invoke(), control,
                    null, null, 6);
        }
        eventHandler.invoke(event.event);
    }

    public static final Unit onFieldPrimaryClick(SumsubIdView sumsubIdView, SumsubIdFieldState state) {
        sumsubIdView.handleEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    /**
     * The tapped link text is ignored and the state's fixed linkAction is sent, unlike the confirm
     * screen, which builds its event from the link.
     */
    public static final Unit onFieldLinkClick(SumsubIdView sumsubIdView, SumsubIdFieldState state, String link) {
        sumsubIdView.handleEvent(state.linkAction);
        return Unit.INSTANCE;
    }

    /**
     * Builds the confirm screen: the texts, the terms and consent with links, the consent
     * checkbox, three info lines and three tinted icons, plus a footer whose primary button starts
     * disabled; updateConfirmBinding later sets it from consentChecked.
     */
    public static final Unit setupConfirmBinding(SumsubIdConfirmState state, SumsubIdView sumsubIdView, SumsubIdConfirmBinding binding) {
        ViewUtils.setupRoot(binding.root);
        ViewUtils.setTextOrGone(binding.title, state.title);
        ViewUtils.setTextOrGone(binding.subtitle, state.subtitle);
        TextView termsText = binding.termsText;
        CharSequence terms = state.termsText;
        termsText.setText(terms != null ? StringResolver.resolve(terms, binding.root.getContext()) : null);
        LinkUtils.setOnLinkClick(binding.termsText, new SumsubIdFieldCallback(sumsubIdView, state, 2));
        TextView consentText = binding.consentText;
        CharSequence consent = state.consentText;
        consentText.setText(consent != null ? StringResolver.resolve(consent, binding.root.getContext()) : null);
        LinkUtils.setOnLinkClick(binding.consentText, new SumsubIdFieldCallback(sumsubIdView, state, 3));
        // The checkbox is set before its listener is attached, so restoring the state's value does
        // not fire a change event.
        binding.consentCheckbox.setChecked(state.consentChecked);
        CompoundCheckCallback checkedCallback = new CompoundCheckCallback(sumsubIdView, state, binding, 6);
        binding.consentCheckbox.setOnCheckedChangeListener(new CheckedChangeListenerAdapter(2, checkedCallback));
        binding.firstInfoText.setText(state.firstInfo);
        binding.secondInfoText.setText(state.secondInfo);
        binding.thirdInfoText.setText(state.thirdInfo);
        ImageView warningIcon = binding.warningIcon;
        Context context = warningIcon.getContext();
        String imageName = SNSIconHandler.SNSCommonIcons.INSTANT_ACTION.getImageName();
        DebugFlags debugFlags = DebugFlags.INSTANCE;
        // Each icon is resolved by name through the icon handler held by DebugFlags.INSTANCE.
        warningIcon.setImageDrawable(debugFlags.getIconHandler().onResolveIcon(context, imageName));
        // The theme color is used when ColorResolver finds one; otherwise the warning color
        // resource becomes the tint. The lock and success icons below follow the same pattern.
        Integer warningColor = ColorResolver.resolve(warningIcon, SNSColorElement.CONTENT_WARNING);
        warningIcon.setImageTintList(ColorStateList.valueOf(warningColor != null ? warningColor.intValue()
                : warningIcon.getContext().getColor(R.color.sns_contentWarning)));
        ImageView lockIcon = binding.lockIcon;
        Context context2 = lockIcon.getContext();
        String imageName2 = SNSIconHandler.SNSCommonIcons.LOCK.getImageName();
        lockIcon.setImageDrawable(debugFlags.getIconHandler().onResolveIcon(context2, imageName2));
        Integer lockColor = ColorResolver.resolve(lockIcon, SNSColorElement.CONTENT_INFO);
        lockIcon.setImageTintList(ColorStateList.valueOf(lockColor != null ? lockColor.intValue()
                : lockIcon.getContext().getColor(R.color.sns_contentInfo)));
        ImageView successIcon = binding.successIcon;
        Context context3 = successIcon.getContext();
        String imageName3 = SNSIconHandler.SNSCommonIcons.SUCCESS_FILLED.getImageName();
        successIcon.setImageDrawable(debugFlags.getIconHandler().onResolveIcon(context3, imageName3));
        Integer successColor = ColorResolver.resolve(successIcon, SNSColorElement.CONTENT_SUCCESS);
        successIcon.setImageTintList(ColorStateList.valueOf(successColor != null ? successColor.intValue()
                : successIcon.getContext().getColor(R.color.sns_contentSuccess)));
        SumsubIdFooterBinding footer = sumsubIdView.footer;
        if (footer != null) {
            SNSPrimaryButton primaryButton = footer.primaryButton;
            if (primaryButton != null) {
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(state.primaryButtonText);
                ClickUtils.setOnClick(new SumsubIdStateAction(sumsubIdView, state, 0), primaryButton);
                // Starts disabled whatever the state says; updateConfirmBinding sets it from
                // consentChecked.
                primaryButton.setEnabled(false);
            }
        }
        SumsubIdFooterBinding footer2 = sumsubIdView.footer;
        if (footer2 != null) {
            SNSSecondaryButton secondaryButton = footer2.secondaryButton;
            if (secondaryButton != null) {
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(state.secondaryButtonText);
                ClickUtils.setOnClick(new SumsubIdStateAction(sumsubIdView, state, 1), secondaryButton);
            }
        }
        SumsubIdFooterBinding footer3 = sumsubIdView.footer;
        if (footer3 != null) {
            SNSToolbarView toolbar = footer3.toolbar;
            if (toolbar != null) {
                toolbar.setOptionButtonVisible(false);
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit onCheckPrimaryClick(SumsubIdView sumsubIdView, SumsubIdCheckState state) {
        sumsubIdView.handleEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    /**
     * Passes null as the update step, so the check screen gives the cache only a setup callback.
     */
    public final SumsubIdCheckBinding getCheckBinding(SumsubIdCheckState state) {
        return (SumsubIdCheckBinding) viewCache.bind(state, CheckBindingInflater.INSTANCE, new BindingSetupCallback(16, state, this), null);
    }

    public static final Unit onConfirmPrimaryClick(SumsubIdView sumsubIdView, SumsubIdConfirmState state) {
        sumsubIdView.handleEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    public static final Unit onListPrimaryClick(SumsubIdView sumsubIdView, SumsubIdListState state) {
        sumsubIdView.handleEvent(state.primaryAction);
        return Unit.INSTANCE;
    }

    public final SumsubIdConfirmBinding getConfirmBinding(SumsubIdConfirmState state) {
        // SumsubIdFieldCallback variant 0 sets up the binding, and variant 1 refreshes the primary
        // button from consentChecked.
        return (SumsubIdConfirmBinding) viewCache.bind(state, ConfirmBindingInflater.INSTANCE, new SumsubIdFieldCallback(this, state), new SumsubIdFieldCallback(this, state, 1));
    }

    /**
     * Builds the event from the tapped terms link and sends it straight to eventHandler, with no
     * control tracking.
     */
    public static final Unit onConfirmTermsLinkClick(SumsubIdView sumsubIdView, SumsubIdConfirmState state, String link) {
        sumsubIdView.eventHandler.invoke(state.linkAction.invoke(link));
        return Unit.INSTANCE;
    }

    public static final Unit onConfirmCheckedChange(SumsubIdView sumsubIdView, SumsubIdConfirmState state, SumsubIdConfirmBinding binding, CompoundButton button, boolean checked) {
        // Reads the checkbox's current state rather than the checked argument and maps it through
        // the state's checkedAction into an event.
        sumsubIdView.eventHandler.invoke(state.checkedAction.invoke(binding.consentCheckbox.isChecked()));
        return Unit.INSTANCE;
    }

    /**
     * Lets a two-argument function serve as a checked-change callback by passing the button and
     * flag through.
     */
    public static final void dispatchCheckedChange(Function2 function, CompoundButton button, boolean checked) {
        function.invoke(button, checked);
    }

    /**
     * The only refresh step for the confirm screen: it enables the primary button exactly when
     * consent is checked.
     */
    public static final Unit updateConfirmBinding(SumsubIdView sumsubIdView, SumsubIdConfirmState state, SumsubIdConfirmBinding binding) {
        SumsubIdFooterBinding footer = sumsubIdView.footer;
        if (footer != null) {
            View primaryButton = footer.primaryButton;
            if (primaryButton != null) {
                primaryButton.setEnabled(state.consentChecked);
            }
        }
        return Unit.INSTANCE;
    }

    public final SumsubIdListBinding getListBinding(SumsubIdListState state) {
        // Like the check screen, the list screen passes null as the update step.
        return (SumsubIdListBinding) viewCache.bind(state, ListBindingInflater.INSTANCE, new BindingSetupCallback(15, state, this), null);
    }

    public static final Unit onListItemClick(SumsubIdListItem item) {
        return Unit.INSTANCE;
    }

    /**
     * ExtraMapper carries the web screen's url, its cookie and the url that cookie is set for.
     */
    public final SumsubIdWebBinding getWebBinding(ExtraMapper state) {
        return (SumsubIdWebBinding) viewCache.bind(state, WebBindingInflater.INSTANCE, new BindingSetupCallback(14, state, this), null);
    }

    public static final Unit setupWebBinding(ExtraMapper state, SumsubIdView sumsubIdView, SumsubIdWebBinding binding) {
        // The cookie is stored before loadUrl so the first page request can carry it.
        CookieManager.getInstance().setCookie(state.cookieUrl, state.cookie);
        WebView webView = binding.webView;
        webView.setWebViewClient(new SumsubIdWebViewClient());
        webView.setWebChromeClient(new SumsubIdChromeClient(sumsubIdView, state));
        // Multiple windows and JavaScript are enabled before loading. The chrome client receives
        // this view and the state.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(state.url);
        SumsubIdFooterBinding footer = sumsubIdView.footer;
        // The web screen shows neither footer button nor the toolbar option.
        if (footer != null) {
            footer.primaryButton.setVisibility(View.GONE);
        }
        SumsubIdFooterBinding footer2 = sumsubIdView.footer;
        if (footer2 != null) {
            footer2.secondaryButton.setVisibility(View.GONE);
        }
        SumsubIdFooterBinding footer3 = sumsubIdView.footer;
        if (footer3 != null) {
            footer3.toolbar.setOptionButtonVisible(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Denies the pending request if it is still reachable and clears the reference either way,
     * like grantPermission.
     */
    public final void denyPermission() {
        WeakReference<PermissionRequest> reference = permissionRequestRef;
        if (reference != null) {
            PermissionRequest request = reference.get();
            if (request != null) {
                request.deny();
            }
        }
        permissionRequestRef = null;
    }
}
