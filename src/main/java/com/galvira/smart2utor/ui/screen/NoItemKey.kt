/*
 * Maps every item, including null, to a null result.
 */
package com.galvira.smart2utor.ui.screen

private class NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
