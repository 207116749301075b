package com.ixrevan.sns.internal.features.presentation.camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.android.CameraPermission
import com.ixrevan.sns.internal.core.presentation.android.PermissionController
import com.ixrevan.sns.internal.core.presentation.android.PermissionFragment

/**
 * A screen over the device camera (document capture, selfie): once its view is made it asks for the camera
 * permission, at run time and then from the app settings; granted, it starts its camera ([startCamera]),
 * refused, it closes ([CameraCancelCallback]).
 */
internal abstract class CameraFragment<VB : ViewBinding, VS : ViewState, VM : BaseViewModel<*>> : BaseFragment<VB, VS, VM>() {

    private val permission = PermissionFragment(this, setOf(CameraPermission), { PermissionController(SavedStateHandle()) },
        { false }, { startCamera() }, CameraCancelCallback(this))

    /** The camera permission is granted: the screen starts its camera. */
    protected abstract fun startCamera()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permission.requestPermissions()
    }
}

/** The camera permission was refused (the settings dialog cancelled): the camera screen closes. */
internal class CameraCancelCallback(private val fragment: CameraFragment<*, *, *>) : () -> Unit {
    override fun invoke() = fragment.finish(FinishReason.Back)
}
