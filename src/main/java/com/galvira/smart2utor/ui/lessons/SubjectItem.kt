/*
 * Subject name and description, plus a compulsory flag that defaults to false.
 */
package com.galvira.smart2utor.ui.lessons

data class SubjectItem(
    val name: String,
    val description: String,
    val compulsory: Boolean = false
)
