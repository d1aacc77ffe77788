/*
 * Shows the tab10 page from the app's assets in a WebView and lets that page call back into Kotlin
 * through a bridge object named Android. When the form is submitted, submitForm stores its text
 * and calls showInterstitialAds. Later, doIt builds the result page with Config().loadFullHtml
 * from the fixed asset name tab10/mol/hl, with an empty map and no extra content, and hands it to
 * loadDataWebView.
 */
package com.melronex.yeuhoabinh2.fragments

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.melronex.yeuhoabinh2.base.BaseFragment
import com.melronex.yeuhoabinh2.base.WebviewInterface
import com.melronex.yeuhoabinh2.urlCurrent
import com.melronex.yeuhoabinh2.util.Config
import com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban.R

class Tab10Fragment : BaseFragment() {
    val TAG = "tab10"
    val pre = "$TAG/mol/"

    companion object {
        /**
         * Stores instance in the arguments Bundle under the package-style key, so it stays with
         * the fragment's other arguments when the fragment is re-created.
         */
        fun newInstance(instance: Int): Tab10Fragment {
            val tab10Fragment = Tab10Fragment()
            val args = Bundle().apply {
                putInt(
                        "com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban",
                        instance
                )
            }
            tab10Fragment.arguments = args
            return tab10Fragment
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWebview()
        // urlCurrent is a shared top-level property, so whichever tab ran this step last
        // overwrites the value any other tab set.
        urlCurrent = "file:///android_asset/$TAG/index.html"
        view.findViewById<WebView>(R.id.webView).loadUrl(urlCurrent)
        view.findViewById<WebView>(R.id.webView).addJavascriptInterface(WebAppInterface(), "Android")

    }

    inner class WebAppInterface : WebAppInterfaceBase(), WebviewInterface {
        var data : String = ""
        // Called from the page's JavaScript when the form is submitted
        @JavascriptInterface
        fun submitForm( data: String) {
            this.data = data
            showInterstitialAds()
        }
        override fun doIt() {

            val map = hashMapOf<String, String>()
            val fullHtml = Config().loadFullHtml(activity, "${pre}hl", true, map, null, TAG)
            loadDataWebView(TAG, fullHtml)
        }
    }

}
