/*
 * Computes construction material quantities in Kotlin rather than reading a precomputed result
 * asset. The tab2 page sends a volume, khoiluong, and a material choice, vatlieu, through the
 * Android bridge. submitForm parses both, stores them and calls showInterstitialAds. doIt then
 * multiplies the volume by the fixed rates for the chosen material and builds an HTML table cell.
 * It passes that cell to Config().loadFullHtml as extra content next to the tab2/mol/hl template,
 * along with a KẾT QUẢ heading, and shows the result through loadDataWebView.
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

class Tab2Fragment : BaseFragment() {
    val TAG = "tab2"
    val pre = "$TAG/mol/"

    companion object {
        fun newInstance(instance: Int): Tab2Fragment {
            val tab2Fragment = Tab2Fragment()
            val args = Bundle().apply {
                putInt(
                        "com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban",
                        instance
                )
            }
            tab2Fragment.arguments = args
            return tab2Fragment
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
        /**
         * A value of -1 means no form has been parsed yet; while vatlieu is still -1, doIt falls
         * through to the empty branch.
         */
        var khoiluong : Float = -1.0F
        var vatlieu : Int = -1
        // Called from the page's JavaScript when the form is submitted
        @JavascriptInterface
        fun submitForm(khoiluong: String, vatlieu: String) {
            // toFloat and toInt throw NumberFormatException on text that is not a number. A bad
            // khoiluong leaves both fields unchanged, while a bad vatlieu leaves only khoiluong
            // updated, and in both cases the ad call is skipped.
            this.khoiluong = khoiluong.toFloat()
            this.vatlieu = vatlieu.toInt()
            showInterstitialAds()
        }
        override fun doIt() {

            // Every quantity is khoiluong times a fixed per-m3 rate, printed as an unrounded Float.
            // Worked examples: 1 is concrete, 10 m3 gives about 3.42 t cement, 4.69 m3 sand, 8.78
            // m3 stone and 1.85 m3 water. 2 is brick wall, 2 m3 gives 1100 bricks and 0.32 m3
            // mortar made from 0.102 t cement, 0.348 m3 sand and 0.064 m3 water. 3 is plaster, 1
            // m3 needs 0.36 t cement, 1.05 m3 sand and 0.2 m3 water.
            val htmlString = when (vatlieu) {
                1 -> "<td colspan=\"2\"><span id=\"txtHint\"><!---->\n<meta name=\"ProgId\" content=\"FrontPage.Editor.Document\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
                        "    Định mức cấp phối vật liệu cho ${khoiluong} m3 bê tông gồm: <br>\n" +
                        "    - ${khoiluong * 0.342F} tấn XM (loại PC30)<br>\n" +
                        "    - ${khoiluong * 0.469F} m3 cát<br>\n" +
                        "    - ${khoiluong * 0.878F} m3 đá (đá 1x2, độ sụt 24cm)<br>\n" +
                        "    - ${khoiluong * 0.185F} m3 nước sạch<br>    \n\n" +
                        "\t</span></td>"
                2 -> "<td colspan=\"2\"><span id=\"txtHint\"><!---->\n<meta name=\"ProgId\" content=\"FrontPage.Editor.Document\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
                        "    Định mức cấp phối vật liệu cho ${khoiluong} m3 tường xây gạch gồm: <br>\n" +
                        "    - ${khoiluong * 550.0F} viên gạch (gạch chỉ 220x105x60)<br>\n" +
                        "    - ${khoiluong * 0.16F} m3 vữa xây<br><br>\n" +
                        "    Để trộn được hỗn hợp vữa này cần:<br>\n" +
                        "    - ${khoiluong * 0.051F} tấn xi măng (loại PC30)<br>\n" +
                        "    - ${khoiluong * 0.174F} m3 cát (modul độ lớn từ 1.5-2)<br>\n" +
                        "    - ${khoiluong * 0.032F} m3 nước sạch<br>\n" +
                        "    \n\t</span></td>"
                3 -> "<td colspan=\"2\"><span id=\"txtHint\"><!---->\n<meta name=\"ProgId\" content=\"FrontPage.Editor.Document\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
                        "    Định mức cấp phối vật liệu cho ${khoiluong} m3 vữa trát gồm: <br>\n" +
                        "    - ${khoiluong * 0.36F} tấn xi măng (loại PC30)<br>\n" +
                        "    - ${khoiluong * 1.05F} m3 cát (modul độ lớn từ 1.5-2)<br>\n" +
                        "    - ${khoiluong * 0.2F} m3 nước sạch<br>    \n\n" +
                        "    </span></td>"
                else -> {""}
            }
            val map = hashMapOf<String, String>()
            map["#head"] = " <center><h1>\nKẾT QUẢ</h1></center>"
            // The computed cell goes in as the fifth argument, which the other tabs pass as null.
            val fullHtml = Config().loadFullHtml(activity, "${pre}hl", true, map, htmlString, TAG)
            loadDataWebView(TAG, fullHtml)
        }

    }

}
