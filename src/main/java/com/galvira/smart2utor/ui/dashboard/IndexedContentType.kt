/*
 * Turns a per-item content-type lambda into a lookup by list index; an index outside the list
 * throws.
 */
package com.galvira.smart2utor.ui.dashboard

class IndexedContentType<in T : Any>(
    private val contentType: T.() -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
