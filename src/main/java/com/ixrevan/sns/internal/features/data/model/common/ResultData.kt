package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable

/** A screen's result that is kept in a bundle. */
interface ResultData : Parcelable
