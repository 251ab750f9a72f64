package com.galvira.smart2utor.data.studyarea

// Maps a list index to the content type of the item at that position.
public class RegisteredSubjectsItemContentType<T>: (Int) -> Any? {
    private val contentType: (T?) -> Any?

    private val items: List<T>

    public constructor(contentType: (T?) -> Any?, items: List<T>) : super() {
      this.contentType = contentType
      this.items = items
    }

    /**
     * Unlike the key lookup, contentType accepts null items; an out-of-range index still throws.
     */
    public override operator fun invoke(index: Int): Any? {
      return contentType(items[index])
    }
}
