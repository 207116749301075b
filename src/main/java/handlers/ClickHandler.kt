package handlers

import com.ixrevan.sns.internal.features.presentation.common.WarningBottomSheet

/** Click bodies merged into one class: [kind] picks the body, [target] is what it captured (kind 25: the warning sheet's button). */
class ClickHandler(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        25 -> WarningBottomSheet.onPrimaryButtonClicked(target as WarningBottomSheet)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
