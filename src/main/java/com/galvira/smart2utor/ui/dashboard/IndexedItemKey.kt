/*
 * Maps a list index to the non-null key that the key lambda gives for that item.
 */
package com.galvira.smart2utor.ui.dashboard

class IndexedItemKey<in T : Any>(
    private val key: T.() -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
