package com.ixrevan.sns.internal.features.data.model.common.remote

/** Asks an upload use case to upload the pages it holds; nothing else to say yet. */
class UploadRequest
