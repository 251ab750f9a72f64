/*
 * Turns a content-type function that takes an item into one that takes an index, by looking up
 * items[index] first.
 */
package com.galvira.smart2utor.ui.lessons

class CurriculumItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
