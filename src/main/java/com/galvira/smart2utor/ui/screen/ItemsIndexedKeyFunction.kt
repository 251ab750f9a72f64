/*
 * Adapts a key function of index and item into a lookup by index alone over items.
 */
package com.galvira.smart2utor.ui.screen

class ItemsIndexedKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An out-of-range index throws here, before key runs.
        val item = items[index]
        return key.invoke(index, item)
    }
}
