/*
 * Returns to the previous screen by popping the controller's back stack and ignores whether
 * anything was popped.
 */
package com.galvira.smart2utor

import androidx.navigation.NavHostController

fun navigateBack(
    navController: NavHostController
) {
    navController.popBackStack()
}
