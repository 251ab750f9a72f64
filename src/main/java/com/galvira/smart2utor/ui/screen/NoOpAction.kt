/*
 * Stateless singleton click handler that does nothing when invoked.
 */
package com.galvira.smart2utor.ui.screen

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
