/*
 * Builds the country selector's state stream by wrapping every countryState value with a title and
 * placeholder and forwarding the result to the collector.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * 将国家状态流映射为带标题与占位符的选择器状态并发射给收集器。
 *
 * 参数：
 * - viewModel: 提供输入状态或触发的事件流。
 * - dynamicRepository: 动态模板仓库，用于解析占位符与本地化。
 */
internal class SelectorPlaceholderCollector(
    private val viewModel: GeoViewModel,
    private val dynamicRepository: StringResources
) {

    /**
     * 解析标题与占位符文本，然后发射映射后的国家选择器状态流中的全部值。
     */
    suspend fun collect(collector: FlowCollector<CountrySelectorState>) {
        // The title and placeholder are resolved once, before collection starts.
        val title = viewModel.getSelectorTitle(dynamicRepository)
        val placeholder = viewModel.getPlaceholder(dynamicRepository, "sns_step_%s_selector_country_placeholder")

        // emitAll runs until countryState completes, so the text stays the same for the whole
        // stream even if the strings change later.
        collector.emitAll(viewModel.countryState.map { state ->
            CountrySelectorState(
                options = state,
                title = title,
                placeholder = placeholder
            )
        }
        )
    }
}
