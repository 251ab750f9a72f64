package com.galvira.smart2utor.ui.screen

class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Any?) -> Any {
    override fun invoke(index: Any?): Any {
        // The index must be a Number within the items range, otherwise this throws.
        return this.key(this.items.get((index as Number).toInt()))
    }
}
