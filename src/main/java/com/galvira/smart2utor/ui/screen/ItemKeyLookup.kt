package com.galvira.smart2utor.ui.screen

/**
 * Maps an item index to the key of the item at that index.
 */
internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Any) -> Any {
    override fun invoke(index: Any): Any {
        // The index must be a Number within the range of items, or this throws.
        val item = items[(index as Number).toInt()]
        return key(item)
    }
}
