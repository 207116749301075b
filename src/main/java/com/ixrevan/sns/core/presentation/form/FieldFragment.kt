/*
 * Shows a form's rows in a RecyclerView above a continue button, in one of two modes chosen by
 * whether the parent fragment supplies a FormViewModel. Standalone, states arrive through
 * handleSuccessState, edits go to the ApplicantDataViewModel and the button submits through the
 * resolver. When hosted, the host's form flow drives rendering and most edits go to the host
 * instead. The adapter reports row events back through this fragment as the FormActionListener.
 * File rows remember the row in pickingFor, launch the system chooser and store the picked file's
 * display name when the result comes back.
 */
package com.ixrevan.sns.core.presentation.form

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.form.viewadapter.FormAdapter
import com.ixrevan.sns.core.presentation.form.viewadapter.SwitchableFormListener
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.internal.core.presentation.form.FormFieldState
import com.ixrevan.sns.internal.core.presentation.form.FormFragmentInterface
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.ApplicantDataViewModel
import com.ixrevan.sns.internal.core.presentation.form.FormViewState
import com.ixrevan.sns.internal.core.presentation.form.model.AddressField
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.CheckboxField
import com.ixrevan.sns.internal.core.presentation.form.model.DateField
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.MultiFileFormItem
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.launch

/**
 * The screen of an applicant-data or questionnaire step (FieldFragmentFactory.newInstance): the
 * form's rows (FormAdapter) and a continue button that submits them. It hands the rows' edits to
 * its ApplicantDataViewModel; file rows pick a file through the system's file chooser.
 *
 * Inside another screen (a parent fragment that is a [FormFragmentInterface]: e-sign, exit survey)
 * it shows the pages of the parent's view model ([FormViewModel]) instead and hands the edits to it; the
 * parent has the buttons.
 */
open class FieldFragment : BaseFragment<ViewBinding, FormViewState, ApplicantDataViewModel>(), FormActionListener {

    /**
     * A missing argument gives an empty string, never null.
     */
    override val idDocSetType: String get() = requireArguments().getString("id_doc_set_type").orEmpty()

    /**
     * The last argument is true only when no parent FormFragmentInterface exists at the moment the
     * view model is first created.
     */
    override val viewModel: ApplicantDataViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                ApplicantDataViewModel(idDocSetType, it.applicantRepository.value, it.settingsRepository.value, it.commonRepository.value, it.dynamicRepository.value, formHost == null)
            } as T
        }
    }

    /** The form's values, read by the rows when they are bound (FormValueResolver). */
    lateinit var fieldValuesLiveData: LiveData<out FormFieldState>

    /** The view model of the screen this form is shown inside, if it is. */
    private val formHost: FormViewModel? get() = (parentFragment as? FormFragmentInterface)?.getFormViewModel()

    private val resolver = FormValueResolver(this)
    /**
     * Row callbacks come back to this fragment through the listener wrapper, and the rows read
     * values through the shared resolver.
     */
    private val adapter = FormAdapter(resolver).also { it.bindingState = SwitchableFormListener(this) }
    private var button: SNSPrimaryButton? = null
    private var list: RecyclerView? = null
    /**
     * The row awaiting a picked file, held between launching the chooser and its result.
     */
    private var pickingFor: FormItem? = null
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onFilePicked(uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When hosted, the rows read a one-time snapshot of the host's form taken here, not a live
        // source, while standalone rows read the view model's values. This must run before any row
        // binds, because the property is lateinit.
        fieldValuesLiveData = formHost?.let { MutableLiveData(it.getForm()) } ?: viewModel.fieldValues
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = formHost ?: return
        // Only hosted forms collect here. It renders each form the host emits while the view is at
        // least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { host.getFormFlow().collect(::render) }
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached to let the old
        // RecyclerView go.
        list?.adapter = null
        list = null
        button = null
        super.onDestroyView()
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FieldFragment.adapter
            itemAnimator = null // a changed row keeps its view (and the field being typed in)
            // A height of 0 with weight 1 gives the list all the space the button leaves.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = checkLastItemVisible()
            })
        }
        this.list = list
        val continueButton = SNSPrimaryButton(context).apply { setOnClickListener { viewModel.submit(resolver) } }
        button = continueButton
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(continueButton)
        }
        return ViewBinding { root }
    }

    /**
     * Hosted forms ignore these states, so that only the host's flow renders.
     */
    override fun handleSuccessState(state: FormViewState, savedInstanceState: Bundle?) {
        if (formHost == null) render(state)
    }

    /** Shows the rows of [state], each page under its title and subtitle. */
    private fun render(state: FormViewState) {
        button?.text = state.buttonText
        // A null button text hides the button.
        button?.isVisible = state.buttonText != null
        // Each page's title becomes an AddressField header row and its subtitle a DateField row,
        // each carrying only the label. A page with title "A", no subtitle and items [x, y]
        // becomes [A-row, x, y].
        adapter.setItems(state.pages.flatMap { page ->
            listOfNotNull(
                page.title?.let { AddressField(null, FieldDto(label = it)) },
                page.subtitle?.let { DateField(null, FieldDto(label = it)) },
            ) + page.items
        })
        // Posting waits for the new rows' layout, so a form that fits without scrolling is still
        // checked.
        list?.post { checkLastItemVisible() }
    }

    private fun checkLastItemVisible() {
        val list = list ?: return
        // A list that cannot scroll further down has its last row showing. Only a host is told,
        // and it can be told again on later scrolls.
        if (adapter.itemCount > 0 && !list.canScrollVertically(1)) formHost?.onLastItemVisible()
    }

    /** The file [str] was removed from [formItem]. */
    override fun onFieldValueChanged(formItem: FormItem, str: String?) {
        when (formItem) {
            is MultiFileFormItem -> viewModel.onValuesChanged(formItem, resolver.values(formItem) - str.orEmpty())
            else -> viewModel.onValueChanged(formItem, null)
        }
        // The row is redrawn so it shows the changed values.
        refresh(formItem)
    }

    override fun onFieldValuesChanged(formItem: FormItem, list: List<Any?>?) {
        val values = list?.map { it.toString() }
        // A null list reaches the host as an empty list but reaches the view model as null.
        // Without a host, the view model takes the change.
        formHost?.onListChanged(formItem, values.orEmpty()) ?: viewModel.onValuesChanged(formItem, values)
    }

    /** The applicant edited [formItem] to [str]. */
    override fun onFieldAttachmentChanged(formItem: FormItem, str: String?) {
        val host = formHost ?: return viewModel.onValueChanged(formItem, str)
        host.onFieldValueChanged(formItem, str)
        // Boolean rows also report the toggle to the host.
        if (formItem is BoolFormItem) host.onOptionToggled(formItem, str)
    }

    override fun onFieldReset(formItem: FormItem) = viewModel.onFieldReset(formItem)

    /** A link [str] in the field's label was clicked; the screen hosting the form may take it. */
    override fun onFieldError(formItem: FormItem, str: String?) {
        val host = formHost
        // The host gets the first chance to handle the link. Next, a clickable title counts as a
        // click on the field.
        if (host != null && str != null && host.onLinkClicked(str)) return
        if (host != null && formItem.isTitleClickable) return host.onFieldClicked(formItem)
        str?.let {
            try {
                // The link is opened by any app that views it. If no app can open it, that is
                // logged and nothing else happens.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: ActivityNotFoundException) {
                Logger2.d(logTag, "No app to open link: $it")
            }
        }
    }

    override fun onFieldCleared(formItem: FormItem) = Unit

    override fun onFormAction(formAction: FormAction) {
        Logger2.d(logTag, "Form action: $formAction")
        formHost?.onAction(formAction)
    }

    /** A file row asks for a file ([view] is where its menu would anchor). */
    override fun onFieldClicked(formItem: FormItem, view: View) {
        pickingFor = formItem
        // Any MIME type may be chosen.
        filePicker.launch("*/*")
    }

    private fun onFilePicked(uri: Uri?) {
        val item = pickingFor ?: return
        // The pending row is cleared before the null check, so a cancelled pick also resets it.
        pickingFor = null
        uri ?: return
        // The name is the provider's display name, else the last path segment, else the whole URI
        // string.
        val name = requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: uri.toString()
        when (item) {
            is CheckboxField -> viewModel.onValueChanged(item, name)
            else -> viewModel.onValuesChanged(item, resolver.values(item) + name)
        }
        refresh(item)
    }

    /**
     * The row's values as strings, with null read as an empty list.
     */
    private fun FormValueResolver.values(item: FormItem): List<String> = resolveValues(item).orEmpty().map { it.toString() }

    companion object {
        /** The form of [idDocSetType] under [clientTag] (FieldFragmentFactory). */
        fun newInstance(clientTag: String?, idDocSetType: String?): FieldFragment = FieldFragmentFactory.newInstance(clientTag, idDocSetType)
    }

    private fun refresh(item: FormItem) {
        // indexOf matches by equality. A row no longer in the list is not refreshed.
        adapter.items.indexOf(item).takeIf { it >= 0 }?.let(adapter::notifyItemChanged)
    }
}
