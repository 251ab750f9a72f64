package com.galvira.smart2utor.ui.screen

import android.content.Context

/**
 * Wraps isInternetAvailable so the online check can be invoked as a plain function.
 */
class OnlineCheck(private val context: Context) {
    suspend operator fun invoke(): Boolean {
        return isInternetAvailable(context)
    }
}
