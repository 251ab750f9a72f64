/*
 * Pairs a registered subject name with its curriculum entry, which may be null.
 */
package com.galvira.smart2utor.ui.lessons

import com.galvira.smart2utor.data.local.CurriculumSubjectEntity

internal data class CurriculumDisplayItem(
    val registeredSubject: String,
    val curriculum: CurriculumSubjectEntity?
)
