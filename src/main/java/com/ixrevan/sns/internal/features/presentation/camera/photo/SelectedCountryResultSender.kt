/*
 * Ends the screen with the current selection as a result bundle holding the country code plus
 * either an ID doc type id or an eKYC source, depending on the option's kind.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import androidx.core.os.bundleOf

/*
 * 读取当前选中项，并以所选国家及证件类型或 eKYC 来源作为结果结束页面。
 *
 * 参数：
 * - viewModel: 提供输入状态或触发的事件流。
 */
internal class SelectedCountryResultSender(
    private val viewModel: GeoViewModel
) {

    /*
     * 没有选中项时不做任何处理；否则使用默认结果码返回选择结果。
     */
    suspend fun send() {

        // With no selection, send returns without finishing the screen.
        val option = viewModel.selectedItem.value?.identifier ?: return
        val countryBundle = "result_selected_country" to option.code
        // The when has no else branch, so each option kind must yield exactly one key–value pair.
        val documentBundle = when (option) {
            is IdDocTypeOption -> "result_selected_id_doc_type" to option.docType.id
            is EkycSourceOption -> "result_selected_ekyc_source" to option.source
        }

        viewModel.finishWithResult(
            data = bundleOf(
                countryBundle,
                documentBundle
            )
        )
    }
}
