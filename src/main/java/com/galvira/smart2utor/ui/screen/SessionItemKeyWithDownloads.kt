/*
 * Maps a list index to the key of the session stored at that position in items; out-of-range
 * indices throw.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.MySessionLocal

internal class SessionItemKeyWithDownloads(
    private val key: (MySessionLocal) -> Any,
    private val items: List<MySessionLocal>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
