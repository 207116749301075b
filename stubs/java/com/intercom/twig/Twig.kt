// Stands in for the host library's logger (com.intercom.twig): warnings go to the Android log.
package com.intercom.twig

import android.util.Log

class Twig(private val tag: String) {
    fun w(message: String) {
        Log.w(tag, message)
    }
}
