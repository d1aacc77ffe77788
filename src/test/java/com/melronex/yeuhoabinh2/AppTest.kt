/*
 * Drives MainActivity under Robolectric as the WebView would. open selects a tab, lets the main
 * looper run the fragment change, then takes the object the fragment registered as "Android" and
 * calls submitForm on it directly. page reads what that fragment then loaded with
 * loadDataWithBaseURL.
 */
package com.melronex.yeuhoabinh2

import android.os.Looper
import android.webkit.WebView
import com.melronex.yeuhoabinh2.fragments.*
import com.melronex.yeuhoabinh2.util.Config
import com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Each tool as a user reaches it: MainActivity starts, a tab is chosen, its form submits.
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit builds a new AppTest for each test, so each test starts from a fresh activity. setup()
     * has taken that activity through resume, with its tabs added and the first one selected.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun webView(): WebView {
        // Fragment transactions run as posted main-looper tasks. Without idling, findViewById
        // could still return the previous tab's WebView or none at all, and its shadow would not
        // hold the new load.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.webView)
    }

    /**
     * T must be the interface class of the fragment at that tab, or the caller's use fails with a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> open(tab: Int): T {
        activity.actionBar.selectTab(activity.actionBar.getTabAt(tab))
        return shadowOf(webView()).getJavascriptInterface("Android") as T
    }

    /**
     * This stays null while the current WebView has only loaded its form by URL, so null means no
     * result page was built.
     */
    private fun page(): String? = shadowOf(webView()).lastLoadDataWithBaseURL?.data

    @Test
    fun startShowsTab1AndEachTabShowsItsForm() {
        val tabs = listOf("tab1", "tab2", "tab3", "tab4", "tab5", "tab10")
        assertEquals(tabs.size, activity.actionBar.tabCount)
        // The first tab's form loads at start without any selectTab call.
        assertEquals("file:///android_asset/tab1/index.html", shadowOf(webView()).lastLoadedUrl)
        for ((i, tag) in tabs.withIndex()) {
            activity.actionBar.selectTab(activity.actionBar.getTabAt(i))
            assertEquals("file:///android_asset/$tag/index.html", shadowOf(webView()).lastLoadedUrl)
            // Each form must call Android.submitForm, the name that open looks the interface up
            // by.
            assertTrue(activity.assets.open("$tag/index.html").reader().readText().contains("Android.submitForm("))
        }
    }

    @Test
    fun tab1ReadsTheFengShuiFile() {
        open<Tab1Fragment.WebAppInterface>(0).submitForm("1", "1990", "1", "3")
        assertTrue(page()!!.contains("KẾT QUẢ CHO PHONG THỦY HƯỚNG BẾP"))
        assertTrue(page()!!.contains("Hướng Đông: Thiên Y"))
    }

    @Test
    fun tab2ComputesConcrete() {
        open<Tab2Fragment.WebAppInterface>(1).submitForm("10", "1")
        assertTrue(page()!!.contains("KẾT QUẢ</h1>"))
        assertTrue(page()!!.contains("- 3.42 tấn XM"))
        assertTrue(page()!!.contains("- 4.69 m3 cát"))
    }

    @Test
    fun tab3ComputesTheCost() {
        open<Tab3Fragment.WebAppInterface>(2).submitForm("100", "3", "1", "1")
        assertTrue(page()!!.contains("<table><tbody>"))
        assertTrue(page()!!.contains("Tổng mức đầu tư: 810 - 1050 triệu VNĐ"))
    }

    @Test
    fun tab4ReadsTheDayFile() {
        open<Tab4Fragment.WebAppInterface>(3).submitForm("15", "8")
        assertTrue(page()!!.contains("Xem ngày 15 tháng 8."))
    }

    @Test
    fun tab5ReadsTheSizeFile() {
        open<Tab5Fragment.WebAppInterface>(4).submitForm("4", "12", "3")
        assertTrue(page()!!.contains("KẾT QUẢ</h1>"))
        assertTrue(page()!!.contains("rộng 4, dài 12, cao 3"))
    }

    @Test
    fun tab10ShowsItsPage() {
        open<Tab10Fragment.WebAppInterface>(5).submitForm("x")
        assertTrue(page()!!.contains("Đã nhận thông tin."))
    }

    // The rules the tools rest on.

    @Test
    fun configReplacesKeysThenPutsTheBlockInTheTemplate() {
        val map = hashMapOf("#head" to "H", "<tr>" to "<tr class=\"r\">")
        // Keys are replaced before the block goes in. The template's own "#head" becomes "H" while
        // the "#head" inside the block stays, the template's "<tr>" gets the class, and fullHtml
        // true adds the wrapper.
        assertEquals("<html><head><meta charset=\"utf-8\"></head><body>H\n<table><tr class=\"r\"><td>#head</td></tr></table>\n</body></html>",
            Config().loadFullHtml(activity, "tab2/mol/hl", true, map, "<td>#head</td>", "tab2"))
        // With no keys, a null block and fullHtml false, the template comes back untouched, #body
        // included.
        assertEquals("#head\n<table><tr>#body</tr></table>\n",
            Config().loadFullHtml(activity, "tab2/mol/hl", false, hashMapOf(), null, "tab2"))
    }

    @Test
    fun tab2MaterialsBrickWallPlasterAndUnknown() {
        val form = open<Tab2Fragment.WebAppInterface>(1)
        form.submitForm("2", "2")
        assertTrue(page()!!.contains("- 1100.0 viên gạch"))
        assertTrue(page()!!.contains("- 0.102 tấn xi măng"))
        form.submitForm("1", "3")
        assertTrue(page()!!.contains("- 1.05 m3 cát"))
        form.submitForm("1", "4")
        // An unknown code still gives a result page, with an empty row.
        assertTrue(page()!!.contains("<tr></tr>"))
    }

    @Test
    fun tab3RulesOutOfRangeCodesAndPlainPrices() {
        val tab3 = Tab3Fragment()
        // Codes out of range, 4 for the third argument and 0 for the fourth, give null.
        assertNull(tab3.getResult(100F, 3F, 4, 1))
        assertNull(tab3.getResult(100F, 3F, 1, 0))
        // A whole price comes back without a trailing ".0", as "30" shows.
        assertEquals("30", tab3.getPrice("6", 25.0F))
        assertEquals("4.725", tab3.getPrice("2.25", 10.5F))
    }

    @Test
    fun emptyOrNonNumericInputShowsNoResult() {
        // submitForm throws on the caller's thread before any page is built, so the form stays
        // shown and page() stays null.
        assertThrows(NumberFormatException::class.java) { open<Tab2Fragment.WebAppInterface>(1).submitForm("", "1") }
        assertNull(page())
        assertThrows(NumberFormatException::class.java) { open<Tab3Fragment.WebAppInterface>(2).submitForm("100", "ba", "1", "1") }
        assertNull(page())
    }
}
