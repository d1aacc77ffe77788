/*
 * Runs the tab1 lookup: the asset page tab1/index.html collects type, namsinh, gioitinh and
 * huongnha and passes them through the Android bridge. submitForm keeps them in fields and calls
 * showInterstitialAds. doIt reads those fields, picks a precomputed result asset from them, adds a
 * red heading that names the chosen type, and shows the result with loadDataWebView. submitForm
 * must run before doIt, or the empty default type makes type.toInt() fail.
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
import java.util.Locale

class Tab1Fragment : BaseFragment() {

    val TAG = "tab1"
    val pre = "$TAG/mol/"

    companion object {
        fun newInstance(instance: Int): Tab1Fragment {
            val tab1Fragment = Tab1Fragment()
            val args = Bundle().apply {
                putInt(
                        "com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban",
                        instance
                )
            }
            tab1Fragment.arguments = args
            return tab1Fragment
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
        var type : String = ""
        var namsinh : String = ""
        var gioitinh : String = ""
        var huongnha : String = ""
        // Called from the page's JavaScript when the form is submitted
        @JavascriptInterface
        fun submitForm(type: String,
                       namsinh: String,
                       gioitinh: String,
                       huongnha: String
                       ) {
            this.type = type
            // Dashes are removed so the three values can be joined into one plain asset name; for
            // example, "1-2" becomes "12".
            this.namsinh = namsinh.replace("-", "")
            this.gioitinh = gioitinh.replace("-", "")
            this.huongnha = huongnha.replace("-", "")
            showInterstitialAds()
        }
        override fun doIt() {
            // Each type has its own folder; for example, type "2" reads from tab1/mol2/.
            val pretype = "$TAG/mol$type/"
            // trimIndent drops the blank first and last lines of the raw string, which leaves
            // exactly seven names, indexed 0 to 6 by type.
            val names = """
    mặt tiền
    hướng bếp
    hướng phòng làm việc
    hướng phòng tắm
    phòng thờ
    sân vườn
    phòng ngủ
""".trimIndent().split("\n")
            val map = hashMapOf<String, String>()
            // Relative image paths in the result are rewritten to absolute asset URLs under
            // tab1/images/.
            map["<img src=\"images/"] = "<img src=\"file:///android_asset/$TAG/images/"
            // type.toInt() throws for text that is not a number, and the index throws for values
            // outside 0..6. For example, type "1" gives the heading HƯỚNG BẾP, uppercased with the
            // device locale.
            map["#head"] = "<br /><center><h2><font color=\"red\">KẾT QUẢ CHO PHONG THỦY ${names[type.toInt()].uppercase(Locale.getDefault())}</font></h2></center><br />"
            // Example: type "2", namsinh "1990", gioitinh "1" and huongnha "3" load
            // tab1/mol2/hl199013.
            val fullHtml = Config().loadFullHtml(activity, "${pretype}hl${namsinh}${gioitinh}${huongnha}", true, map, null, TAG)
            loadDataWebView(TAG, fullHtml)
        }

    }

}
