package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.presentation.form.FormResourceProvider

/**
 * The values the e-sign form shows: the provided-data fields by name, and per document the checked
 * agreements ("sns_agr_<id>", the options' values; the document row keeps those of its own options).
 */
internal class ESignFormResourceProvider(private val viewModel: ESignViewModel) : FormResourceProvider {
    override fun getValue(key: String, id: String): String? = viewModel.fieldValueCache[id]

    override fun getValues(key: String, id: String): List<String> = viewModel.acceptedAgreementIds.map { "sns_agr_$it" }
}
