/*
 * Maps a list index to the key that the given function derives from the item at that index.
 */
package com.galvira.smart2utor.ui.lessons

internal class CurriculumItemKeys(
    private val key: Function1<CurriculumDisplayItem, Any>,
    private val items: List<CurriculumDisplayItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
