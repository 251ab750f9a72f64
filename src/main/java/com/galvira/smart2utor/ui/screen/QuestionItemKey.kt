/*
 * Turns an (index, item) key function into a lookup by index alone.
 */
package com.galvira.smart2utor.ui.screen

class QuestionItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
