package com.ixrevan.sns.core.widget

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Builds the SDK's alert dialogs in the Material style of the screen's theme. */
class SNSAlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
