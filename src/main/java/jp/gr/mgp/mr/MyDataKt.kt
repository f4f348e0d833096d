@file:JvmName("MyDataKt")

package jp.gr.mgp.mr

import android.util.Log

/**
 * Compile-time switch for callers to skip building log text.
 */
const val enableLog = true

/**
 * All log helpers share the one tag for filtering.
 */
fun logD(msg: String) {
    Log.d("Myst", msg)
}

fun logW(msg: String) {
    Log.w("Myst", msg)
}

fun logE(msg: String) {
    Log.e("Myst", msg)
}
