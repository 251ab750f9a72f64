package com.galvira.smart2utor.ui.lessons

// Content type used when none is given: always null.
internal class DefaultContentType : Function1<Any?, Void?> {
    /**
     * The argument is ignored, so every item gets the same type.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
