package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/** The e-KYC settings the state's params carry; nothing reads their fields yet. */
@Serializable
internal class EKycConfigDto
