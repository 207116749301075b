package com.ixrevan.sns.internal.features.presentation.country.picker

import com.ixrevan.sns.R
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/** The multiple picker's chosen countries as the presenter keeps them (CountryPickerPresenter.selectedFlow). */
internal class SelectionTransformLambda(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(selection: Any?): Any? = (selection as Set<*>).toSet()
}

/** Hands each selection of the picker's list ([adapter]) to [presenter]. */
internal class ObserveAdapterLambda(
    private val presenter: CountryPickerPresenter,
    private val adapter: CountryPickerAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (adapter.selectionFlow as Flow<Any?>).collect { (presenter.selectedState as MutableStateFlow<Any?>).value = it }
    }
}

/** The number of chosen countries of each selection. */
internal class SelectedCountCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit((value as Collection<*>).size)
}

/** The line the multiple picker shows under its list for a count of chosen countries; none for none. */
internal class SelectionTextCollector(private val downstream: FlowCollector<Any?>, private val dialog: CountryPickerDialog) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val count = value as Int
        downstream.emit(if (count == 0) null else dialog.getString(R.string.sns_country_picker_selected, count))
    }
}

/** The single picker's selections after the one it opened with. */
internal class ItemsCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    private var opened = false

    override suspend fun emit(value: Any?) {
        if (opened) downstream.emit(value) else opened = true
    }
}

/** The picked country of a single selection (its one item); an empty selection picks nothing. */
internal class ItemsEmitCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Set<*>).firstOrNull()?.let { downstream.emit(it as CountryItem) }
    }
}
