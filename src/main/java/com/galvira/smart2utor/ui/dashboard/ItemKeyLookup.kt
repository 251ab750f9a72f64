/*
 * Turns a list index into the key of the item at that index.
 */
package com.galvira.smart2utor.ui.dashboard

class ItemKeyLookup<T>(
    private val itemKey: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = itemKey(items[index])
}
