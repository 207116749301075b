/*
 * Zero-argument function that picks one of seven HintParent factory methods by a fixed index and
 * calls it with the stored HintParent, so one class can stand in for several separate suppliers.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.jvm.functions.Function0;

public final class ConfigDispatchFunction0 implements Function0 {
    public final int index;
    public final HintParent owner;
    public ConfigDispatchFunction0(HintParent hintParent, int index) {
        this.index = index;
        this.owner = hintParent;
    }
    @Override
    public final Object invoke() {
        // Indexes 0 to 5 map to the first through sixth factory; 6, and equally any negative or
        // larger value, falls through to the seventh.
        switch(this.index) {
            case 0:
                return HintParent.createFirstLazyValue(this.owner);
            case 1:
                return HintParent.createSecondLazyValue(this.owner);
            case 2:
                return HintParent.createThirdLazyValue(this.owner);
            case 3:
                return HintParent.createFourthLazyValue(this.owner);
            case 4:
                return HintParent.createFifthLazyValue(this.owner);
            case 5:
                return HintParent.createSixthLazyValue(this.owner);
        }
        return HintParent.createSeventhLazyValue(this.owner);
    }
}
