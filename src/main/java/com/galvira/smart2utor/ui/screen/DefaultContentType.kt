package com.galvira.smart2utor.ui.screen

/**
 * Default content type lookup: every item gets a null content type.
 */
internal object DefaultContentType : (Any?) -> Any? {
    /**
     * Every item gets null, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
