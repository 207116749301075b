/*
 * Carries a restriction from the router to the restriction screen's view model. newInstance stores
 * the restriction as JSON under ARG_RESTRICTION, and the factory decodes it back with the same
 * serializer. The factory also reads an analytics map under ARG_ANALYTICS_PAYLOAD and passes the
 * session's repositories and the hosting activity, as MainFlow, to SNSRestrictionsViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.internal.core.common.AppListener
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto
import com.ixrevan.sns.internal.features.presentation.main.MainFlow
import kotlinx.serialization.json.Json

private const val ARG_RESTRICTION = "sns_param_restriction"
private const val ARG_ANALYTICS_PAYLOAD = "sns_param_analytics_payload"

/** The restriction screen showing [restriction] (the restrictedAccess step's), or what a reload finds when null. */
fun SNSRestrictionsFragment.Companion.newInstance(restriction: RestrictionDto?): SNSRestrictionsFragment =
    SNSRestrictionsFragment().apply {
        // A null restriction is stored as a null string, so getString returns null and the view
        // model gets no restriction.
        arguments = bundleOf(ARG_RESTRICTION to restriction?.let { Json.encodeToString(RestrictionDto.serializer(), it) })
    }

/**
 * Builds the restriction screen's view model from its arguments and the session's services; the
 * flow it ends when the restriction is lifted is the hosting activity's.
 */
internal class SNSRestrictionsViewModelFactory(
    private val fragment: Fragment,
    private val serviceLocator: ServiceContainer,
    private val arguments: Bundle?,
    @Suppress("UNUSED_PARAMETER") appListener: AppListener?,
    @Suppress("UNUSED_PARAMETER") idDocSetType: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Read once, so the view model and RestrictionsFetcher get the same repository instance.
        val commonRepository = serviceLocator.commonRepository.value
        // A missing key or a non-Map value gives null and then an empty map; the map's entries are
        // not type-checked.
        val payload = (arguments?.getSerializable(ARG_ANALYTICS_PAYLOAD) as? Map<String, Any?>).orEmpty()
        // The fragment must be attached to a MainFlow activity, or requireActivity or the cast
        // throws.
        return SNSRestrictionsViewModel(
            arguments?.getString(ARG_RESTRICTION)?.let { Json.decodeFromString(RestrictionDto.serializer(), it) },
            serviceLocator.sdkConfig,
            commonRepository,
            serviceLocator.dynamicRepository.value,
            RestrictionsFetcher(commonRepository),
            fragment.requireActivity() as MainFlow,
            RestrictionsAnalytics(payload),
        ) as T
    }
}
