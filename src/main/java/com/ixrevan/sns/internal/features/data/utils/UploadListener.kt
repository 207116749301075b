package com.ixrevan.sns.internal.features.data.utils

/** Progress of one file's upload. */
interface UploadListener {
    /** [percent] of the file is sent. */
    fun onUploadProgress(percent: Int)

    fun onUploadFinished()
}
