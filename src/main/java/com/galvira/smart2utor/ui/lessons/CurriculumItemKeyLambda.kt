/*
 * Turns a key function that takes an item into one that takes an index, for lazy lists.
 */
package com.galvira.smart2utor.ui.lessons

class CurriculumItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
