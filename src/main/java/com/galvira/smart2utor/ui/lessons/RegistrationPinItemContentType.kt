/*
 * Returns the content type for a row index by passing items[index] to contentType; an out-of-range
 * index throws.
 */
package com.galvira.smart2utor.ui.lessons

class RegistrationPinItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
