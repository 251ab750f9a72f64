/*
 * Supplies one shared content-type lookup that gives every item in the registered subjects list
 * the same null type.
 */
package com.galvira.smart2utor.data.studyarea

// Default per-item lookup for the subjects list; always yields null.
public object RegisteredSubjectsNullContentType: (Any?) -> Nothing? {
    /**
     * The argument is ignored, so every item gets the same null result.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
