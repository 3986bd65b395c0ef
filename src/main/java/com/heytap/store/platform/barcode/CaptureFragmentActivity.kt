package com.heytap.store.platform.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The store's scan screen (ScanScheduler starts it by name): shows CaptureFragment and returns the
 * text of the code scanned or picked from the album (extra CaptureFragment.KEY_RESULT).
 */
class CaptureFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? CaptureFragment
            ?: CaptureFragment.newInstance().also {
                supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
            }
        fragment.scanCallback = object : IScanCallback {
            override fun onCall(result: String) {
                setResult(Activity.RESULT_OK, Intent().putExtra(CaptureFragment.KEY_RESULT, result))
                finish()
            }
        }
    }
}
