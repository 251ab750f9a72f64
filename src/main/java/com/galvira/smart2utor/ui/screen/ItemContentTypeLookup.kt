package com.galvira.smart2utor.ui.screen

/**
 * Maps an item index to the content type of the item at that index.
 */
internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any) -> Any? {
    override fun invoke(index: Any): Any? {
        // As with keys, a non-Number or out-of-range index throws here.
        val item = items[(index as Number).toInt()]
        return contentType(item)
    }
}
