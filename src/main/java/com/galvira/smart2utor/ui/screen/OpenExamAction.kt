/*
 * Starts the exam for one captured session, passing its id and the subjects registered for its
 * exam type.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.MySessionLocal

class OpenExamAction(
    private val onStartExam: (Int, List<String>) -> Unit,
    private val session: MySessionLocal,
    private val registeredSubjects: Map<String, List<String>>
) : () -> Unit {
    override fun invoke() {
        onStartExam(session.id, registeredSubjects.get(session.examType) ?: emptyList())
    }
}
