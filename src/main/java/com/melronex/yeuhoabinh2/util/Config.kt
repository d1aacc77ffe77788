package com.melronex.yeuhoabinh2.util

import android.content.Context

class Config {
    companion object {
        // Where a template takes the block that its caller computed.
        const val BODY = "#body"
    }

    /**
     * Reads the asset [name] as UTF-8, replaces each key of [map] by its value and puts [body],
     * when not null, in place of [BODY]. With [fullHtml] the result is wrapped as a complete page.
     */
    fun loadFullHtml(context: Context, name: String, fullHtml: Boolean, map: HashMap<String, String>, body: String?, tag: String): String {
        var html = context.assets.open(name).bufferedReader().use { it.readText() }
        for ((key, value) in map) html = html.replace(key, value)
        if (body != null) html = html.replace(BODY, body)
        return if (fullHtml) "<html><head><meta charset=\"utf-8\"></head><body>$html</body></html>" else html
    }
}
