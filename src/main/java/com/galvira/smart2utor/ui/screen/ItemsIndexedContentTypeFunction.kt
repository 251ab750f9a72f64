/*
 * Maps any valid index of items to a null content type; out-of-range indices throw.
 */
package com.galvira.smart2utor.ui.screen

class ItemsIndexedContentTypeFunction(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
