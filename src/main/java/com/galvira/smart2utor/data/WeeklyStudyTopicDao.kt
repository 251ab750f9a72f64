/*
 * Room DAO that reads weekly study topics from the weekly_study_topics table.
 */
package com.galvira.smart2utor.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface WeeklyStudyTopicDao {

    /**
     * Returns only rows matching both keys, sorted by orderIndex; gives an empty list when nothing
     * matches.
     */
    @Query(
        """
        SELECT *
        FROM weekly_study_topics
        WHERE examType = :examType
          AND weekKey = :weekKey
        ORDER BY orderIndex ASC
        """
    )
    suspend fun getTopicsForExamAndWeek(
        examType: String,
        weekKey: String
    ): List<WeeklyStudyTopic>

}
