/*
 * Writes debug-level messages to Logcat under the given tag.
 */
package com.dorvaria.quan.videowzproject.extension

import android.util.Log

object ExtensionLog {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
