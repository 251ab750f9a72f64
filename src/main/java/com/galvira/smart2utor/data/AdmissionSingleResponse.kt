/*
 * Holds a one-record reply; Gson matches JSON keys to these property names.
 */
package com.galvira.smart2utor.data

data class AdmissionSingleResponse(
    val success: Boolean,
    val message: String? = null,
    val data: Admission? = null
)
