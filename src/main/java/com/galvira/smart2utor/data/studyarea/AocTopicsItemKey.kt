package com.galvira.smart2utor.data.studyarea

// Maps a list index to the key of the item at that position.
public class AocTopicsItemKey<T>: (Int) -> Any? {
    private val key: (T) -> Any

    private val items: List<T>

    public constructor(key: (T) -> Any, items: List<T>) : super() {
      this.key = key
      this.items = items
    }

    /**
     * An index outside items throws IndexOutOfBoundsException; key must return non-null.
     */
    public override operator fun invoke(index: Int): Any {
      return key(items[index])
    }
}
