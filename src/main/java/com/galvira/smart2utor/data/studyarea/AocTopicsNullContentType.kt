/*
 * Supplies one shared content-type lookup that gives every item in the topics list the same null
 * type.
 */
package com.galvira.smart2utor.data.studyarea

// Default per-item lookup for the topics list; always yields null.
public object AocTopicsNullContentType: (Any?) -> Nothing? {
    /**
     * The argument is ignored, so every item gets the same null result.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
