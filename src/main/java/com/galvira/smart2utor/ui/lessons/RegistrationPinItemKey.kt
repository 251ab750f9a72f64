/*
 * Turns a row index into a list key by passing items[index] to key.
 */
package com.galvira.smart2utor.ui.lessons

class RegistrationPinItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
