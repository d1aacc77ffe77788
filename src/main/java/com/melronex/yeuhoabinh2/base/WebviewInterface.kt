package com.melronex.yeuhoabinh2.base

// A tool's form handler: doIt builds and shows the result page once the form's values are in.
interface WebviewInterface {
    fun doIt()
}
