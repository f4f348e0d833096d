/*
 * Shows a help page in a WebView, choosing the Japanese asset only when the default locale equals
 * Locale.JAPAN.
 */
package jp.gr.mgp.mr

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import java.util.Locale

class StoryActivity : Activity() {
    private lateinit var txtStory: WebView
    //-----------------------------------------------------------------------------------------
    // onCreate
    //-----------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.story)
        window.statusBarColor = resources.getColor(R.color.colorStatusBar, theme)

        txtStory = findViewById(R.id.IDTXT_STORY)
        // Locale equality compares every field, so plain "ja" without a country, or a Japanese
        // locale with a variant, falls back to the English help.html.
        if (Locale.JAPAN == Locale.getDefault()) {
            txtStory.loadUrl("file:///android_asset/help-ja.html")
        } else {
            txtStory.loadUrl("file:///android_asset/help.html")
        }
    }
}
