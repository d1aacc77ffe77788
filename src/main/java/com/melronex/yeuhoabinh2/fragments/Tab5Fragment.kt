/*
 * Shows the tab5 asset page in a WebView. Its form sends rong, dai and cao through the Android
 * bridge, and submitForm stores them and calls showInterstitialAds. doIt then loads the
 * precomputed asset whose name joins the three values, adds a KẾT QUẢ heading, and shows it with
 * loadDataWebView. The result depends on submitForm having run before doIt.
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

class Tab5Fragment : BaseFragment() {
    val TAG = "tab5"
    val pre = "$TAG/mol/"

    companion object {
        fun newInstance(instance: Int): Tab5Fragment {
            val tab5Fragment = Tab5Fragment()
            val args = Bundle().apply {
                putInt(
                        "com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban",
                        instance
                )
            }
            tab5Fragment.arguments = args
            return tab5Fragment
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWebview()
        urlCurrent = "file:///android_asset/$TAG/index.html"
        view.findViewById<WebView>(R.id.webView).loadUrl(urlCurrent)
        view.findViewById<WebView>(R.id.webView).addJavascriptInterface(WebAppInterface(), "Android")

    }

    inner class WebAppInterface : WebAppInterfaceBase(), WebviewInterface {
        var rong : String = ""
        var dai : String = ""
        var cao : String = ""
        // Called from the page's JavaScript when the form is submitted
        @JavascriptInterface
        fun submitForm(rong: String,
                       dai: String,
                       cao: String
        ) {
            // The values are stored as sent, with no parsing or trimming, since they are used only
            // as part of an asset name.
            this.rong = rong
            this.dai = dai
            this.cao = cao
            showInterstitialAds()
        }
        override fun doIt() {

            val map = hashMapOf<String, String>()
            map["#head"] = " <center><h1>\nKẾT QUẢ</h1></center>"
            // The values are joined with no separator, so "3", "4" and "5" load tab5/mol/hl345.
            // Because of this, "1", "23", "4" and "12", "3", "4" both give hl1234.
            val fullHtml = Config().loadFullHtml(activity, "${pre}hl${rong}${dai}${cao}", true, map, null, TAG)
            loadDataWebView(TAG, fullHtml)
        }

    }

}
