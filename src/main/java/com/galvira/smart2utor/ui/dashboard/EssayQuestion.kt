/*
 * Holds the text of one essay question, with no answer fields.
 */
package com.galvira.smart2utor.ui.dashboard

data class EssayQuestion(
    val question: String
)
