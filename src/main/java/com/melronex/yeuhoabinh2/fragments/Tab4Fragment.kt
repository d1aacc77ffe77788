/*
 * Shows the tab4 asset page in a WebView. When its form sends ngay and thang through the Android
 * bridge, submitForm stores them and calls showInterstitialAds. doIt later picks the precomputed
 * asset named after both values, rewrites its relative image paths to the tab4 asset folder, and
 * shows it with loadDataWebView, so submitForm has to run first.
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

class Tab4Fragment : BaseFragment() {
    val TAG = "tab4"
    val pre = "$TAG/mol/"

    companion object {
        fun newInstance(instance: Int): Tab4Fragment {
            val tab4Fragment = Tab4Fragment()
            val args = Bundle().apply {
                putInt(
                        "com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban",
                        instance
                )
            }
            tab4Fragment.arguments = args
            return tab4Fragment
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
        var ngay: String = ""
        var thang: String = ""
        // Called from the page's JavaScript when the form is submitted
        @JavascriptInterface
        fun submitForm(ngay: String, thang: String) {
            // Both values are kept exactly as sent, with no trimming or parsing, because they go
            // straight into the asset name.
            this.ngay = ngay
            this.thang = thang
            showInterstitialAds()
        }
        override fun doIt() {

            val map = hashMapOf<String, String>()
            map["<img src=\"images/"] = "<img src=\"file:///android_asset/$TAG/images/"
            // For example, ngay "5" and thang "7" load tab4/mol/mol_5_7; the underscores keep the
            // two numbers apart in the name.
            val fullHtml = Config().loadFullHtml(activity, "${pre}mol_${ngay}_$thang", true, map, null, TAG)
            loadDataWebView(TAG, fullHtml)
        }

    }

}
