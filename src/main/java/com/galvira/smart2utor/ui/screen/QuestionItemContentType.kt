package com.galvira.smart2utor.ui.screen

/**
 * Every item gets the same null content type.
 */
class QuestionItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No distinct content types; the lookup still checks the index against the list.
        items[index]
        return null
    }
}
