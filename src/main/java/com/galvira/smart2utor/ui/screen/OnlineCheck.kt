package com.galvira.smart2utor.ui.screen

import android.content.Context

private class OnlineCheck(private val context: Context) {
    /**
     * Runs the check again on every call. The result is never cached.
     */
    operator fun invoke() = context.isInternetAvailable()
}
