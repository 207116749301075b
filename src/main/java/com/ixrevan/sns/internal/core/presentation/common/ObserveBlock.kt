package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources

/** [StringsObserver] under the name the layout parts use: hands the screen's strings to [onStrings] once loaded. */
internal class ObserveBlock(
    helper: ScreenHelper,
    onStrings: (StringResources) -> Unit,
    continuation: Any?,
) : StringsObserver(helper, onStrings, continuation)
