/*
 * Shows an inspiration page from the app assets in a WebView, picking a Japanese or a default
 * version by locale.
 */
package jp.gr.mgp.mr

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import java.util.Locale

class InspirationActivity : Activity() {

    private lateinit var txtStory: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.story)

        window.statusBarColor = resources.getColor(R.color.colorStatusBar, theme)

        txtStory = findViewById(R.id.IDTXT_STORY)
        // Only a default locale equal to ja_JP picks the Japanese page; any other locale,
        // including other Japanese regions, gets the default page.
        if (Locale.JAPAN == Locale.getDefault()) {
            txtStory.loadUrl("file:///android_asset/inspiration-ja.html")
        } else {
            txtStory.loadUrl("file:///android_asset/inspiration.html")
        }
    }
}
