/*
 * Stores each exam's chosen subjects in a private shared-preferences file, as one string set per
 * exam key. Saving, reading and clearing all build their key through examKey, so callers may pass
 * the exam name in any letter case. An exam counts as registered only when a non-empty set is
 * stored for it.
 */
package com.galvira.smart2utor.ui.lessons

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

object LessonStorage {
    private const val PREF_NAME = "smart2utor_lessons"
    private fun prefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
    fun saveSubjects(context: Context, exam: String, subjects: List<String>) {
        val key = examKey(exam)
        // A set drops duplicates and keeps no order, so getSubjects may return the subjects in a
        // different order from the one saved.
        prefs(context).edit().putStringSet(key, subjects.toSet()).apply()
    }
    fun getSubjects(context: Context, exam: String): List<String> {
        val key = examKey(exam)
        return prefs(context).getStringSet(key, emptySet())?.toList() ?: emptyList()
    }
    fun isRegistered(context: Context, exam: String): Boolean {
        return getSubjects(context, exam).isNotEmpty()
    }
    fun clearExam(context: Context, exam: String) {
        prefs(context).edit().remove(examKey(exam)).apply()
    }
    // Known exams map to fixed keys (all JAMB spellings share one); others use "<exam>_subjects".
    private fun examKey(exam: String): String {
        return when (exam.uppercase(Locale.ROOT)) {
            "WAEC" -> "waec_subjects"
            "JAMB", "JAMB/UTME", "JAMB / UTME" -> "jamb_subjects"
            "NECO" -> "neco_subjects"
            "NABTEB" -> "nabteb_subjects"
            else -> "${exam.lowercase(Locale.ROOT)}_subjects"
        }
    }
}
