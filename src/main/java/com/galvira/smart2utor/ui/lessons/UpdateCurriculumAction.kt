/*
 * Click handler bound to one item; calling it passes the item's registered subject to the update
 * callback.
 */
package com.galvira.smart2utor.ui.lessons

internal class UpdateCurriculumAction(
    private val onUpdateCurriculumClick: (String) -> Unit,
    private val item: CurriculumDisplayItem
) : Function0<Unit> {
    override fun invoke() {
        onUpdateCurriculumClick(item.registeredSubject)
    }
}
