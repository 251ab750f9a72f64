/*
 * Click handler bound to one item; calling it passes its registered subject to the view callback.
 */
package com.galvira.smart2utor.ui.lessons

internal class ViewCurriculumAction(
    private val onViewCurriculumClick: (String) -> Unit,
    private val item: CurriculumDisplayItem
) : Function0<Unit> {
    override fun invoke() {
        onViewCurriculumClick(item.registeredSubject)
    }
}
