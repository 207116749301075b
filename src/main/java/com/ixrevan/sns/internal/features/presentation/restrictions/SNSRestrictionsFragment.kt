/*
 * Shows the restriction screen for a blocked user. The view model turns restriction data into
 * RestrictionItem states, and handleSuccessState writes the title, subtitle, icon and an optional
 * button into the binding. The view model is built through ViewModelLazy, whose store, factory and
 * creation extras all resolve this fragment as owner through the small provider classes. A button
 * tap sends the ButtonSpec's intent back to the view model, which may refetch the restriction or
 * finish the screen.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.databinding.SnsFragmentRestrictionsBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import kotlin.LazyThreadSafetyMode

class SNSRestrictionsFragment : BaseFragment<SnsFragmentRestrictionsBinding, RestrictionItem, SNSRestrictionsViewModel>() {

    companion object {

        /**
         * The factory gets this fragment, its arguments, the service locator, the app listener and
         * the "Status" doc set type; ViewModelLazy calls it only when the view model is first
         * created.
         */
        private fun SNSRestrictionsFragment.createViewModelFactory(): ViewModelProvider.Factory =
            SNSRestrictionsViewModelFactory(this@createViewModelFactory, serviceLocator, arguments, appListener, idDocSetType)

        private fun SNSRestrictionsFragment.onButtonClick(buttonSpec: ButtonSpec, v: View?) {
            viewModel.intent(buttonSpec.action)
        }

    }

    override val screen = Screen.RestrictionsScreen

    override val idDocSetType = "Status"

    /**
     * LazyThreadSafetyMode.NONE adds no locking; the owner it yields is this fragment, shared by
     * the store and creation extras providers below.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))

    private val viewModelLazy = ViewModelLazy(SNSRestrictionsViewModel::class,
        ViewModelStoreProvider(ownerLazy),
        { createViewModelFactory() },
        CreationExtrasProvider(ownerLazy)
    )

    override val viewModel: SNSRestrictionsViewModel
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error icon is marked with the rejected step state once the base class has finished
        // setting up the view.
        viewBinding?.snsErrorIcon?.setSnsStepState(SNSStepState.REJECTED)
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentRestrictionsBinding =
        SnsFragmentRestrictionsBinding.inflate(inflater, container, false)

    override fun handleSuccessState(state: RestrictionItem, savedInstanceState: Bundle?) {
        // With no binding the state update is dropped.
        val binding = viewBinding ?: return
        when(state) {
            is NormalRestriction -> {
                binding.snsErrorTitle.text = state.title
                binding.snsErrorSubtitle.text = state.subtitle

                // The icon's image name is turned into a drawable through the debug icon handler,
                // using the fragment's context.
                val drawable = DebugFlags.iconHandler.onResolveIcon(requireContext(), state.icon.imageName)
                binding.snsErrorIcon.setImageDrawable(drawable)

                // When the state has no action, the button's visibility is left as it already was.
                state.action?.let { binding.snsPrimaryButton.bindButton(it) }
            }
        }
    }

    /**
     * Shows the button, sets its label from the spec and sends the spec's intent to the view model
     * on each tap.
     */
    private fun SNSPrimaryButton.bindButton(buttonSpec: ButtonSpec) {
        visibility = View.VISIBLE
        text = buttonSpec.text
        setOnClickListener { v -> onButtonClick(buttonSpec, v) }
    }
}
