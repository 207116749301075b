package com.ixrevan.sns.internal.core.presentation.common

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.log.Logger2
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A state a screen helper renders ([ScreenHelper.observe]). */
interface PresentationState

/** Holds a [state] that screen helpers render ([ScreenHelper.observe]). */
interface StateHolder {
    val state: StateFlow<*>
}

/**
 * A part of a screen that lives along with its [fragment]'s view: created once with the fragment
 * (often in its constructor), it registers itself on each view the fragment creates and is told
 * of its lifecycle ([onViewCreated] ... [onDestroyView]). [parent] is the helper it is part of.
 */
internal abstract class ScreenHelper(
    @JvmField val fragment: BaseFragment<*, *, *>,
    val parent: ScreenHelper?,
) {

    /** Names the helper in logs and in the keys of what it keeps ([prefixedKey]). */
    abstract val tag: String

    private val startedJobs = mutableListOf<Job>()

    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            onViewCreated()
            onCreate()
        }
        override fun onStart(owner: LifecycleOwner) = onStart()
        override fun onResume(owner: LifecycleOwner) = onResume()
        override fun onPause(owner: LifecycleOwner) = onPause()
        override fun onStop(owner: LifecycleOwner) {
            startedJobs.forEach { it.cancel() }
            startedJobs.clear()
            onStop()
        }
        override fun onDestroy(owner: LifecycleOwner) {
            onDestroyView()
            onDestroy()
        }
    }

    init {
        // Each new view of the fragment gets the observer; the fragment's own end drops the watch.
        val viewOwnerObserver = Observer<LifecycleOwner?> { it?.lifecycle?.addObserver(viewLifecycleObserver) }
        fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
            }
        })
    }

    /** The fragment's view was created. */
    open fun onViewCreated() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    /** The fragment's view is being destroyed. */
    open fun onDestroyView() {}

    /** The fragment's view was created: the name some helpers give [onViewCreated]. */
    open fun onCreate() {}

    /** The fragment's view is being destroyed: the name some helpers give [onDestroyView]. */
    open fun onDestroy() {}

    /** The view the helper's views are in ([bindView]). */
    protected open val rootView: View? get() = fragment.view

    /** The view of [id] in [rootView], null while there is none. */
    fun <V : View> bindView(id: Int): ViewDelegate<V> = ViewDelegate(id) { rootView }

    /**
     * Calls [block] with each state of [holder] while the fragment's view lives; from [onStart] on,
     * until the view stops.
     */
    fun observe(holder: StateHolder, block: (Any?) -> Unit) {
        val owner = fragment.viewLifecycleOwner
        val job = owner.lifecycleScope.launch { holder.state.collect { block(it) } }
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startedJobs += job
    }

    /** [observe] under the name the presenters call it. */
    fun observeState(holder: StateHolder, block: (Any?) -> Unit) = observe(holder, block)

    /** [key] made unique to this helper, for what it keeps in the fragment's arguments or registries. */
    fun prefixedKey(key: String): String = "$tag:$key"

    /** [key] made unique to this helper on its fragment, for a registry the activity's screens share. */
    fun storageKey(key: String): String = "${prefixedKey(key)}@${System.identityHashCode(fragment)}"

    fun log(message: String) = Logger2.d(tag, message)

    fun logError(message: String, throwable: Throwable?) = Logger2.e(tag, message, throwable)
}

/**
 * A [ScreenHelper] that shows a dialog ([showDialog]) built from the screen's strings
 * ([createDialog]), and dismisses it with the view.
 */
internal abstract class BaseDialog(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {

    constructor(fragment: BaseFragment<*, *, *>) : this(fragment, null)

    constructor(parent: ScreenHelper) : this(parent.fragment, parent)

    /** The dialog shown, if any. */
    var dialog: AlertDialog? = null
        private set

    /** The dialog to show now, or null for none. */
    abstract fun createDialog(strings: StringResources): AlertDialog?

    /** Shows the dialog, built anew, once the strings are there. */
    fun showDialog() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val strings = fragment.getStrings()
            dialog?.dismiss()
            dialog = createDialog(strings)?.apply {
                setOnShowListener { onDialogShown() }
                setOnDismissListener { onDialogHidden() }
                show()
            }
        }
    }

    open fun onDialogShown() {}

    open fun onDialogHidden() {}

    override fun onDestroyView() {
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }
}

/** A view of the screen looked up by [id] in [root] on each read; null while there is none. */
open class ViewProperty<V : View>(private val id: Int, private val root: () -> View?) : ViewBindingProperty<V> {
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V? = root()?.findViewById(id)
}

/** The name other helpers give [ViewProperty] ([ScreenHelper.bindView]). */
class ViewDelegate<V : View>(id: Int, root: () -> View?) : ViewProperty<V>(id, root)

/** A nullable value of a helper kept in its fragment's arguments, so it outlives the fragment's recreation. */
internal class NullableBundleProperty<T : Parcelable>(private val key: String, private val type: Class<T>) {

    operator fun getValue(thisRef: ScreenHelper, property: KProperty<*>): T? =
        thisRef.fragment.arguments?.getParcelableCompat(thisRef.prefixedKey(key), type, null)

    operator fun setValue(thisRef: ScreenHelper, property: KProperty<*>, value: T?) {
        val arguments = thisRef.fragment.arguments ?: Bundle().also { thisRef.fragment.arguments = it }
        arguments.putParcelable(thisRef.prefixedKey(key), value)
    }
}

/** A flag of a helper kept in its fragment's arguments under [key] ([ScreenHelper.prefixedKey]). */
internal class BooleanProperty(@JvmField val key: String, private val default: Boolean) {

    fun getValue(thisRef: ScreenHelper): Boolean =
        thisRef.fragment.arguments?.getBoolean(thisRef.prefixedKey(key), default) ?: default
}

// Other names the screens use for these.
internal typealias DialogDelegate = BaseDialog
typealias StateProvider = StateHolder

/** Hands the screen's strings to [onStrings] once loaded; run in the view's scope by a helper. */
internal open class StringsObserver(
    private val helper: ScreenHelper,
    private val onStrings: (StringResources) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    constructor(helper: ScreenHelper, onStrings: (StringResources) -> Unit, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(helper, onStrings)

    override suspend fun invoke(scope: CoroutineScope) = onStrings(helper.fragment.getStrings())
}
