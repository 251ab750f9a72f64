/*
 * Singleton key function that returns null for any item passed in.
 */
package com.galvira.smart2utor.ui.screen

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
