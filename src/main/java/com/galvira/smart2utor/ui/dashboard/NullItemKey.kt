/*
 * A shared function that ignores its argument and always returns null.
 */
package com.galvira.smart2utor.ui.dashboard

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
