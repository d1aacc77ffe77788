package com.melronex.yeuhoabinh2.base

import ads.InterstitialAd
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban.R

// A tool's tab: one WebView that shows the tool's form, then its result page.
open class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_webview, container, false)

    // The forms call Android.submitForm from JavaScript.
    fun initWebview() {
        view.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
    }

    // Shows a built page; relative links resolve inside the tool's asset folder, named by tag.
    fun loadDataWebView(tag: String, html: String) {
        view.findViewById<WebView>(R.id.webView)
            .loadDataWithBaseURL("file:///android_asset/$tag/", html, "text/html", "UTF-8", null)
    }

    abstract inner class WebAppInterfaceBase : WebviewInterface {
        // submitForm runs on the WebView's JavaScript thread: the ad and the result go to the UI thread.
        fun showInterstitialAds() {
            activity.runOnUiThread { InterstitialAd.show { doIt() } }
        }
    }
}
