/*
 * Defines the two colour constants that the lesson screens share.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.ui.graphics.Color

// The lesson screens' shared colours.
internal val SmartPurple = Color(0xFF21156B)
internal val SmartRed = Color(0xFFD32F2F)
