/*
 * Lists the registration PIN products, each with a code string, a display title and a description.
 */
package com.galvira.smart2utor.ui.lessons

/**
 * Each code equals its constant's name, so valueOf(code) recovers the constant. The two JAMB
 * entries differ only in whether the Mock examination is included.
 */
enum class RegistrationPinType(
    val code: String,
    val title: String,
    val description: String
) {
    JAMB_WITH_MOCK(
        code = "JAMB_WITH_MOCK",
        title = "JAMB PIN + Mock",
        description = "JAMB registration PIN including Mock examination"
    ),
    JAMB_WITHOUT_MOCK(
        code = "JAMB_WITHOUT_MOCK",
        title = "JAMB PIN Without Mock",
        description = "JAMB registration PIN without Mock examination"
    ),
    NECO_GCE(
        code = "NECO_GCE",
        title = "NECO GCE PIN",
        description = "NECO GCE registration PIN"
    ),
    WAEC_GCE(
        code = "WAEC_GCE",
        title = "WAEC GCE PIN",
        description = "WAEC GCE registration PIN"
    )
}
