package com.ixrevan.sns.internal.features.presentation.camera

/** A capture view model's part that gives the camera screen's title ([CameraStateHolder.state]). */
interface CameraStateProvider : CameraStateHolder
