package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.functions.Function0;

/**
 * The layout handler's providers for its parts, chosen by index: 0 the tips sheet's config, 1 the
 * intro link's action (shows the tips), 2 the intro animation's config, any other the document's
 * own instruction texts for the custom view part.
 */
public final class MrtdLayoutFunction implements Function0 {
    public final int index;
    public final MrtdLayoutHandler owner;

    public MrtdLayoutFunction(MrtdLayoutHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MrtdLayoutHandler.getTipsConfig(this.owner);
            case 1:
                return MrtdLayoutHandler.showInstructions(this.owner);
            case 2:
                return MrtdLayoutHandler.getInstructionConfig(this.owner);
            default:
                return MrtdLayoutHandler.getScreenConfig(this.owner);
        }
    }
}
