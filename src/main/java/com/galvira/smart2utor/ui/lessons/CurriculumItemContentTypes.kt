/*
 * Turns a per-item content-type function into an index-based one by looking each index up in the
 * captured list.
 */
package com.galvira.smart2utor.ui.lessons

internal class CurriculumItemContentTypes(
    private val contentType: Function1<CurriculumDisplayItem, Any?>,
    private val items: List<CurriculumDisplayItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
