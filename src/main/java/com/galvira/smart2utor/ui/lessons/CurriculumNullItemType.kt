/*
 * Content-type function that returns null for every item, whatever the item is.
 */
package com.galvira.smart2utor.ui.lessons

val curriculumNullItemType: (Any?) -> Nothing? = { null }
