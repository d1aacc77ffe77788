/*
 * Shows each tool as an action bar tab: onCreate adds one tab per title with this activity as
 * listener, and selecting a tab builds a new fragment from the factory at that tab's position and
 * swaps it into the content area. The order of tab_titles must therefore match tools, and it must
 * not hold more entries than tools.
 */
package com.melronex.yeuhoabinh2

import android.app.ActionBar
import android.app.Activity
import android.app.FragmentTransaction
import android.os.Bundle
import com.melronex.yeuhoabinh2.fragments.*
import com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban.R

// The form that the shown tab loaded.
var urlCurrent = ""

// One tab per tool, titled by R.array.tab_titles; the first shows at start.
class MainActivity : Activity(), ActionBar.TabListener {
    /**
     * These are lambdas, so each selection builds a new fragment instead of reusing an old one.
     */
    private val tools = listOf(
        { Tab1Fragment.newInstance(1) }, { Tab2Fragment.newInstance(2) }, { Tab3Fragment.newInstance(3) },
        { Tab4Fragment.newInstance(4) }, { Tab5Fragment.newInstance(5) }, { Tab10Fragment.newInstance(10) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar.navigationMode = ActionBar.NAVIGATION_MODE_TABS
        for (title in resources.getStringArray(R.array.tab_titles)) {
            actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this))
        }
    }

    override fun onTabSelected(tab: ActionBar.Tab, ft: FragmentTransaction) {
        ft.replace(android.R.id.content, tools[tab.position]())
    }

    override fun onTabUnselected(tab: ActionBar.Tab, ft: FragmentTransaction) {}

    override fun onTabReselected(tab: ActionBar.Tab, ft: FragmentTransaction) {}
}
