package com.galvira.smart2utor.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process for the file "lesson_registration". A second
 * DataStore opened on the same file at once makes DataStore throw, so all access goes through this
 * property.
 */
private val Context.lessonDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "lesson_registration"
)
