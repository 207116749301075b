/*
 * Declares the three server calls that load the applicant, the level config and the strings, along
 * with the serializable shapes of their bodies. Each DTO's toModel turns the wire shape into a
 * domain model: ApplicantDto picks an action applicant or a plain one, AppConfigDto maps its steps
 * and profile fields, and StepConfigDto hands its chip settings to MrtdSettingsDto. A field
 * missing from the body takes the default given in the constructor, so only fields without a
 * default, such as the applicant's id or a step's type, must be present.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.ActionApplicant
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.Approved
import com.ixrevan.sns.internal.features.data.model.common.ProfileField
import com.ixrevan.sns.internal.features.data.model.common.ProfileFields
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.data.model.common.StepConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement
import kotlinx.serialization.Serializable
import retrofit2.http.GET

/** Paths are relative to the base URL, which ends with "/". */
internal interface DynamicApi {
    /**
     * A leading slash in these paths would resolve against the host root and drop the base URL's
     * own path.
     */
    @GET("resources/sdk/applicant")
    suspend fun getApplicant(): ApplicantDto

    @GET("resources/sdk/config")
    suspend fun getConfig(): AppConfigDto

    @GET("resources/sdk/strings")
    suspend fun getStrings(): StringsDto
}

/** The server's texts by key, in the applicant's language. */
@Serializable
internal class StringsDto(val strings: Map<String, String> = emptyMap(), val agreements: List<RemoteAgreement> = emptyList())

/** An applicant; one with an actionId runs an action flow. */
@Serializable
internal class ApplicantDto(
    val id: String,
    val actionId: String? = null,
    val videoIdentAllowed: Boolean = false,
    val defaultTitle: String? = null,
    val phone: String? = null,
    val reviewStatus: String? = null,
) {
    /**
     * A non-null actionId wins: the result is then an ActionApplicant holding only the id and the
     * action id, and the other fields are ignored. Otherwise the status is Approved only when
     * reviewStatus is exactly "approved", case-sensitive; any other value, or null, gives a null
     * status.
     */
    fun toModel(): Applicant = actionId?.let { ActionApplicant(id, it) } ?: Applicant(
        id, videoIdentAllowed, defaultTitle, phone,
        Approved.takeIf { reviewStatus == "approved" },
    )
}

@Serializable
internal class AppConfigDto(
    val steps: List<StepConfigDto> = emptyList(),
    val scenes: Map<String, List<String>>? = null,
    val localization: Map<String, String>? = null,
    val featureFlags: List<FeatureFlag> = emptyList(),
    val profile: ProfileDto? = null,
) {
    /**
     * A missing profile gives an empty field list and a null email. Each field code is wrapped as
     * a StepTypeValue and keeps its editable flag, which is true when the server leaves it out.
     * Feature flags are not mapped here; DynamicRepositoryImpl reads them from the DTO before
     * calling this.
     */
    fun toModel() = AppConfig(
        steps.map { it.toModel() }, scenes, localization,
        ProfileFields(profile?.fields.orEmpty().map { ProfileField(StepTypeValue(it.code), it.editable) }), profile?.email,
    )
}

/** The applicant's profile the level sets: the e-mail on file and the fields, each with whether it may be changed. */
@Serializable
internal class ProfileDto(val email: String? = null, val fields: List<ProfileFieldDto> = emptyList())

@Serializable
internal class ProfileFieldDto(val code: String, val editable: Boolean = true)

@Serializable
internal class StepConfigDto(
    val type: String,
    val idDocSetType: String? = null,
    val videoRequired: String? = null,
    val flow: String? = null,
    val hacksDetection: Boolean = false,
    val mrtd: MrtdSettingsDto? = null,
    val idDocTypes: List<String>? = null,
) {
    /**
     * The chip settings get the step's idDocSetType as their document type, or the step type when
     * that is null. For example, a step of type "IDENTITY" with no idDocSetType gives an MRTD
     * document of "IDENTITY". A step without an mrtd block gets null.
     */
    fun toModel() = StepConfig(type, idDocSetType, videoRequired, flow, hacksDetection, mrtd?.toModel(idDocSetType ?: type), idDocTypes)
}
