package com.galvira.smart2utor.ui.screen

/** Default key for list items: none for every item. */
private object DefaultItemKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item maps to null regardless of value.
     */
    override fun invoke(item: Any?): Any? = null
}
