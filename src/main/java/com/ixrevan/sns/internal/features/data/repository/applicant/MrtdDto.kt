package com.ixrevan.sns.internal.features.data.repository.applicant

import kotlinx.serialization.Serializable

/**
 * A chip read sent to the server: the data groups ([dgs], Base64) of the basic reader, or the [accessNumber] and
 * [data] of the Kinegram reader; [error] when the read failed.
 */
@Serializable
internal class MrtdRequest(
    val applicantId: String,
    val requestId: String?,
    val idDocType: String,
    val dgs: List<String>?,
    val accessNumber: String?,
    val data: String?,
    val error: String?,
)

/** The server's answer to a chip read; [status] 1 when it accepted the data. */
@Serializable
class MrtdResult(val status: Int = 0)

@Serializable
internal class MrtdSkipRequest(val idDocSetType: String, val byUser: Boolean)
