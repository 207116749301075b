/*
 * Each call to emit pushes the selection captured at construction into the view model's
 * selectionEvents flow.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

/*
 * 将选中项发射到视图模型的选择事件流。
 *
 * 参数：
 * - viewModel: 提供输入状态或触发的事件流。
 * - selection: 选择器选中的值。
 */
internal class SelectionEmitter(
    private val viewModel: GeoViewModel,
    private val selection: SelectableItem
) {

    /*
     * 将选中项发射到选择事件流。
     */
    suspend fun emit() {
        viewModel.selectionEvents.emit(selection)
    }
}
