/*
 * Adapts a session-based content type lambda to take a list index, resolving the session from
 * items.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.MySessionLocal

private class SessionItemContentType(
    private val contentType: (MySessionLocal) -> Any,
    private val items: List<MySessionLocal>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
