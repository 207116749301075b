/*
 * Layout state built on a MrtdLayoutHandler's view. It keeps a provider for a custom view, a
 * container bound by id, and a flag recording whether the custom view is attached.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.PropertyReferences;
import com.ixrevan.sns.internal.core.presentation.common.BaseLayoutState;
import com.ixrevan.sns.internal.core.presentation.common.ViewProperty;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class MrtdCustomLayoutState extends BaseLayoutState {
    public boolean attached;

    public final ViewProperty customViewContainer;

    /**
     * Property metadata for customViewContainer, whose getter descriptor shows that it yields a
     * FrameLayout.
     */
    public static final KProperty[] delegatedProperties = {PropertyReferences.propertyReference(MrtdCustomLayoutState.class, "customViewContainer", "getCustomViewContainer()Landroid/widget/FrameLayout;", 0)};
    public final Function0 viewProvider;

    public final String tag;

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final void detach() {
        // Only clears the flag, while the container and the provider stay held.
        this.attached = false;
    }

    public MrtdCustomLayoutState(MrtdLayoutHandler mrtdLayoutHandler, Function0 viewProvider) {
        super(mrtdLayoutHandler.view, mrtdLayoutHandler);
        this.viewProvider = viewProvider;
        this.tag = "MrtdCustomLayoutState";
        // Bound in the constructor, after super has received the handler's view.
        this.customViewContainer = bindView(R.id.sns_custom_view_container);
    }
}
