/*
 * Outcome of a curriculum load: either the subject entity, its topics and whether the server
 * supplied them, or an error message.
 */
package com.galvira.smart2utor.data

import com.galvira.smart2utor.data.local.CurriculumSubjectEntity
import com.galvira.smart2utor.data.local.CurriculumTopicEntity

sealed class CurriculumResult {
    data class Success(
        val subject: CurriculumSubjectEntity,
        val topics: List<CurriculumTopicEntity>,
        val downloadedFromServer: Boolean
    ) : CurriculumResult()

    data class Error(val message: String) : CurriculumResult()
}
