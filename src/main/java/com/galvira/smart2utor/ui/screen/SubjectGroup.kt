/*
 * Pairs an integer key with a display name for a subject group.
 */
package com.galvira.smart2utor.ui.screen

data class SubjectGroup(
    val key: Int,
    val name: String
)
