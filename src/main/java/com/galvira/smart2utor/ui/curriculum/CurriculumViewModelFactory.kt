/*
 * Lets a ViewModelProvider build CurriculumViewModel with the database passed to its constructor,
 * which the provider's default no-argument factory cannot do.
 */
package com.galvira.smart2utor.ui.curriculum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvira.smart2utor.data.Smart2utorDatabase

class CurriculumViewModelFactory(
    private val database: Smart2utorDatabase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for any supertype of CurriculumViewModel.
        if (modelClass.isAssignableFrom(CurriculumViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CurriculumViewModel(database) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
