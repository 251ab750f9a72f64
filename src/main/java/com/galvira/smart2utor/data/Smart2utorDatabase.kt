/*
 * Room database with thirteen entity tables at schema version 4, exposing one abstract accessor
 * per DAO for Room to implement. Callers get it through getDatabase, which builds a single
 * instance on first use, keeps it in a volatile field and returns that same instance on later
 * calls. The builder is given the application context, so a caller's Activity context is not held.
 * LocalUserDao lets code refer to UserDao by a second name.
 */
package com.galvira.smart2utor.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galvira.smart2utor.data.local.CurriculumDao
import com.galvira.smart2utor.data.local.dao.LiteratureBookDao
import com.galvira.smart2utor.data.local.dao.LiteratureChapterDao
import com.galvira.smart2utor.data.local.dao.LiteratureContentVersionDao
import com.galvira.smart2utor.data.local.dao.LiteratureQuestionDao
import com.galvira.smart2utor.data.local.dao.LiteratureTestResultDao
import com.galvira.smart2utor.data.local.dao.MySessionDao
import com.galvira.smart2utor.data.local.dao.PaymentHistoryDao
import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity
import com.galvira.smart2utor.data.local.entity.LiteratureContentVersionEntity
import com.galvira.smart2utor.data.local.entity.LiteratureQuestionEntity
import com.galvira.smart2utor.data.local.entity.LiteratureTestResultEntity
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal

/**
 * With the destructive fallback set in getDatabase, changing this version without a migration
 * drops and recreates the tables, losing stored rows.
 */
@Database(
    entities = [
        User::class,

        CurriculumSubject::class,
        CurriculumTopic::class,

        RegisteredLesson::class,

        PaymentHistoryLocal::class,

        StudentProfile::class,

        WeeklyStudyTopic::class,

        MySessionLocal::class,

        LiteratureBookEntity::class,
        LiteratureChapterEntity::class,
        LiteratureTestResultEntity::class,
        LiteratureContentVersionEntity::class,
        LiteratureQuestionEntity::class
    ],
    version = 4
)
abstract class Smart2utorDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun curriculumDao(): CurriculumDao

    abstract fun registeredLessonDao(): RegisteredLessonDao

    abstract fun lessonEnrollmentDao(): LessonEnrollmentDao

    abstract fun paymentHistoryDao(): PaymentHistoryDao

    abstract fun studentProfileDao(): StudentProfileDao

    abstract fun weeklyStudyTopicDao(): WeeklyStudyTopicDao

    abstract fun mySessionDao(): MySessionDao

    abstract fun literatureBookDao(): LiteratureBookDao

    abstract fun literatureChapterDao(): LiteratureChapterDao

    abstract fun literatureTestResultDao(): LiteratureTestResultDao

    abstract fun literatureContentVersionDao(): LiteratureContentVersionDao

    abstract fun literatureQuestionDao(): LiteratureQuestionDao

    companion object {

        @Volatile
        private var INSTANCE:
                Smart2utorDatabase? = null

        fun getDatabase(
            context: Context
        ): Smart2utorDatabase {

            // Once an instance exists, the fast path returns it without locking; otherwise the
            // builder runs inside the lock, unless a thread that held the lock first has built it.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }

                // If the stored schema is at a different version and no migration exists,
                // fallbackToDestructiveMigration clears the data instead of failing to open the
                // database.
                val instance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        Smart2utorDatabase::class.java,
                        "smart2utor_database"
                    )
                        .fallbackToDestructiveMigration()
                        .build()

                // The field is assigned only after build() returns, so the unlocked read sees
                // either null or a fully built database.
                INSTANCE = instance

                instance
            }
        }
    }
}

// Alternative names for existing types
typealias LocalUserDao = UserDao
