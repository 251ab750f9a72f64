package com.galvira.smart2utor.ui.dashboard

// Default content type for list items: none for any item.
object DefaultItemKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so even a non-null item yields null.
     */
    override fun invoke(item: Any?): Any? = null
}
