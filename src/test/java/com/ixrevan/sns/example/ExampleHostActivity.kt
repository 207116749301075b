package com.ixrevan.sns.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity

/**
 * An example host app: one launcher screen that starts the SDK against the server its intent names
 * ([EXTRA_SERVER]) and shows the result it gets back. It lives in the test tree: an SDK must not
 * ship a launcher activity into its host app's manifest.
 */
class ExampleHostActivity : Activity() {
    lateinit var status: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = TextView(this).apply { textSize = 22f; setPadding(48, 96, 48, 48); text = "Starting verification…" }
        setContentView(status)
        if (savedInstanceState == null) {
            startActivityForResult(SNSAppActivity.intent(this, intent.getStringExtra(EXTRA_SERVER)!!, TOKEN), REQUEST)
        }
    }

    @Deprecated("Activity result API of the platform")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.getStringExtra(SNSAppActivity.EXTRA_RESULT)
        status.text = "Verification ended: $result" + (data?.getStringExtra(SNSAppActivity.EXTRA_ERROR)?.let { "\n$it" } ?: "")
    }

    companion object {
        const val EXTRA_SERVER = "server"
        const val TOKEN = "example-applicant"
        private const val REQUEST = 1
    }
}
