package com.ixrevan.sns.core.presentation.form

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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.form.viewadapter.FormAdapter
import com.ixrevan.sns.core.presentation.form.viewadapter.SwitchableFormListener
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.internal.core.presentation.form.FormFieldState
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.FormViewState
import com.ixrevan.sns.internal.core.presentation.form.model.CheckboxField
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.MultiFileFormItem
import com.ixrevan.sns.internal.log.Logger2

/**
 * The screen of an applicant-data or questionnaire step (FieldFragmentFactory.newInstance): the
 * form's rows (FormAdapter) and a continue button that submits them. It hands the rows' edits to
 * its FormViewModel; file rows pick a file through the system's file chooser.
 */
class FieldFragment : BaseFragment<ViewBinding, FormViewState, FormViewModel>(), FormActionListener {

    override val idDocSetType: String get() = requireArguments().getString("id_doc_set_type").orEmpty()

    override val viewModel: FormViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                FormViewModel(idDocSetType, it.applicantRepository.value, it.settingsRepository.value, it.commonRepository.value, it.dynamicRepository.value)
            } as T
        }
    }

    /** The form's values, read by the rows when they are bound (FormValueResolver). */
    lateinit var fieldValuesLiveData: MutableLiveData<FormFieldState>

    private val resolver = FormValueResolver(this)
    private val adapter = FormAdapter(resolver).also { it.bindingState = SwitchableFormListener(this) }
    private var button: SNSPrimaryButton? = null
    private var pickingFor: FormItem? = null
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onFilePicked(uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fieldValuesLiveData = viewModel.fieldValues
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FieldFragment.adapter
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val continueButton = SNSPrimaryButton(context).apply { setOnClickListener { viewModel.submit(resolver) } }
        button = continueButton
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(continueButton)
        }
        return ViewBinding { root }
    }

    override fun handleSuccessState(state: FormViewState, savedInstanceState: Bundle?) {
        button?.text = state.buttonText
        adapter.setItems(state.items)
    }

    override fun onFieldValueChanged(formItem: FormItem, str: String?) = viewModel.onValueChanged(formItem, str)

    override fun onFieldValuesChanged(formItem: FormItem, list: List<Any?>?) =
        viewModel.onValuesChanged(formItem, list?.map { it.toString() })

    /** The file [str] was removed from [formItem]. */
    override fun onFieldAttachmentChanged(formItem: FormItem, str: String?) {
        when (formItem) {
            is MultiFileFormItem -> viewModel.onValuesChanged(formItem, resolver.resolveValues(formItem).orEmpty() - str.orEmpty())
            else -> viewModel.onValueChanged(formItem, null)
        }
        refresh(formItem)
    }

    override fun onFieldReset(formItem: FormItem) = viewModel.onFieldReset(formItem)

    /** A link [str] in the field's label was clicked. */
    override fun onFieldError(formItem: FormItem, str: String?) {
        str?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onFieldCleared(formItem: FormItem) = Unit

    override fun onFormAction(formAction: FormAction) {
        Logger2.d(logTag, "Form action: $formAction")
    }

    /** A file row asks for a file ([view] is where its menu would anchor). */
    override fun bindField(formItem: FormItem, view: View) {
        pickingFor = formItem
        filePicker.launch("*/*")
    }

    private fun onFilePicked(uri: Uri?) {
        val item = pickingFor ?: return
        pickingFor = null
        uri ?: return
        val name = requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: uri.toString()
        when (item) {
            is CheckboxField -> viewModel.onValueChanged(item, name)
            else -> viewModel.onValuesChanged(item, resolver.resolveValues(item).orEmpty() + name)
        }
        refresh(item)
    }

    private fun refresh(item: FormItem) {
        adapter.items.indexOf(item).takeIf { it >= 0 }?.let(adapter::notifyItemChanged)
    }
}
