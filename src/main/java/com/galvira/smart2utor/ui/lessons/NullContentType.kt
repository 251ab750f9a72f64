package com.galvira.smart2utor.ui.lessons

// Default content type for list items: always null.
object NullContentType : Function1<Any?, Void?> {
    /**
     * Every item gets the same null type, so any row can reuse another's slot.
     */
    override fun invoke(item: Any?): Void? = null
}
