package com.renvoro.niateams.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import ui.web.InAppBrowserKt

/** The in-app browser: a web page (http or https) with its title, progress and menu; back leaves the page. */
class InAppBrowserActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        setContent { InAppBrowserKt.BrowserScreen(url, { finish() }, currentComposer, 0) }
    }

    companion object {
        private const val EXTRA_URL = "url"

        /** Opens [url]; from a context that is no activity, in a new task. */
        fun newIntent(context: Context, url: String): Intent =
            Intent(context, InAppBrowserActivity::class.java).putExtra(EXTRA_URL, url).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
