/*
 * Function that returns the same HintParent it was built with on every call.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class PresenterGetter(private val presenter: HintParent) : Function0<HintParent> {

    override operator fun invoke(): HintParent = presenter;
};
