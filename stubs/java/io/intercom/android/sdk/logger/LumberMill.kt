// Stands in for the host library's logger holder: one shared Twig.
package io.intercom.android.sdk.logger

import com.intercom.twig.Twig

object LumberMill {
    private val twig = Twig("Intercom")

    @JvmStatic
    fun getLogger(): Twig = twig
}
