/*
 * Singleton lambda that returns null for every item, whatever its value.
 */
package com.galvira.smart2utor.ui.screen

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
