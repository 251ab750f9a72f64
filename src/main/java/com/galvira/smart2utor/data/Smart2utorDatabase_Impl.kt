/*
 * Builds and checks the app's local SQLite schema through Room and hands out one data-access
 * object per table group. When Room opens the file it calls createOpenDelegate: a new file gets
 * every table from createAllTables, each open runs onOpen to enforce foreign keys and start change
 * tracking, and onValidateSchema compares each of the eighteen live tables with the shape the
 * entities expect. The same eighteen table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding, renaming or removing
 * a table means editing all five places together. The DAO accessors at the end return lazily built
 * objects that each hold this database.
 */
package com.galvira.smart2utor.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.galvira.smart2utor.data.local.CurriculumDao
import com.galvira.smart2utor.data.local.CurriculumDao_Impl
import com.galvira.smart2utor.data.local.dao.LiteratureBookDao
import com.galvira.smart2utor.data.local.dao.LiteratureBookDao_Impl
import com.galvira.smart2utor.data.local.dao.LiteratureChapterDao
import com.galvira.smart2utor.data.local.dao.LiteratureChapterDao_Impl
import com.galvira.smart2utor.data.local.dao.LiteratureContentVersionDao
import com.galvira.smart2utor.data.local.dao.LiteratureContentVersionDao_Impl
import com.galvira.smart2utor.data.local.dao.LiteratureQuestionDao
import com.galvira.smart2utor.data.local.dao.LiteratureQuestionDao_Impl
import com.galvira.smart2utor.data.local.dao.LiteratureTestResultDao
import com.galvira.smart2utor.data.local.dao.LiteratureTestResultDao_Impl
import com.galvira.smart2utor.data.local.dao.MySessionDao
import com.galvira.smart2utor.data.local.dao.MySessionDao_Impl
import com.galvira.smart2utor.data.local.dao.PaymentHistoryDao
import com.galvira.smart2utor.data.local.dao.PaymentHistoryDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete subclass of the abstract Smart2utorDatabase that supplies every Room hook and DAO
 * accessor; the suppression only silences unchecked-cast and deprecation warnings across the class
 * body and changes nothing at run time.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class Smart2utorDatabase_Impl : Smart2utorDatabase() {
  /**
   * Each DAO field is a Kotlin lazy, so the DAO object is built the first time its accessor runs
   * and then reused for the life of this database object; the default lazy mode is synchronized,
   * so two threads racing on the first call still end up sharing one instance.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    // The DAO gets this database as its only constructor argument, which is how its queries reach
    // the connection pool and invalidation tracker owned here.
    UserDao_Impl(this)
  }

  /**
   * UserDao, StudentProfileDao, RegisteredLessonDao, WeeklyStudyTopicDao and LessonEnrollmentDao
   * have no import, so they resolve from this file's own package, com.galvira.smart2utor.data,
   * while the other DAO types are imported from data.local or data.local.dao.
   */
  private val _studentProfileDao: Lazy<StudentProfileDao> = lazy {
    StudentProfileDao_Impl(this)
  }

  /**
   * Using this inside the lazy block is sound because the block runs only on first access, after
   * construction has finished, not while the database object is still being initialized.
   */
  private val _registeredLessonDao: Lazy<RegisteredLessonDao> = lazy {
    RegisteredLessonDao_Impl(this)
  }

  private val _weeklyStudyTopicDao: Lazy<WeeklyStudyTopicDao> = lazy {
    WeeklyStudyTopicDao_Impl(this)
  }

  private val _lessonEnrollmentDao: Lazy<LessonEnrollmentDao> = lazy {
    LessonEnrollmentDao_Impl(this)
  }

  /**
   * CurriculumDao is the only DAO imported from data.local itself rather than from data.local.dao;
   * a package move for it must update the import here and the converter map entry further down.
   */
  private val _curriculumDao: Lazy<CurriculumDao> = lazy {
    CurriculumDao_Impl(this)
  }

  /**
   * The four session tables (sessions, subjects, questions, attempts and answers) have no DAO of
   * their own here; this single accessor is the only one in the class whose name ties to them.
   */
  private val _mySessionDao: Lazy<MySessionDao> = lazy {
    MySessionDao_Impl(this)
  }

  private val _paymentHistoryDao: Lazy<PaymentHistoryDao> = lazy {
    PaymentHistoryDao_Impl(this)
  }

  private val _literatureBookDao: Lazy<LiteratureBookDao> = lazy {
    LiteratureBookDao_Impl(this)
  }

  private val _literatureChapterDao: Lazy<LiteratureChapterDao> = lazy {
    LiteratureChapterDao_Impl(this)
  }

  private val _literatureQuestionDao: Lazy<LiteratureQuestionDao> = lazy {
    LiteratureQuestionDao_Impl(this)
  }

  private val _literatureContentVersionDao: Lazy<LiteratureContentVersionDao> = lazy {
    LiteratureContentVersionDao_Impl(this)
  }

  private val _literatureTestResultDao: Lazy<LiteratureTestResultDao> = lazy {
    LiteratureTestResultDao_Impl(this)
  }

  /**
   * Room calls this once while opening the file and drives table creation, open-time setup,
   * migration hooks and schema validation through the object returned here.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first constructor argument, 12, is the schema version Room compares with the version
    // stored in the file to decide between creating, migrating or opening as is; the first string
    // is the identity hash that createAllTables writes into room_master_table, and the second
    // string is the other hash value Room's open logic also takes into account when checking a
    // stored value.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12, "17d9629dcb7eb95915a6b453fb0e0a82", "96cd0b9d3ebd2e4e4c8e7cb4e8b8e95b") {
      // Runs only for a file that has no schema yet; every statement uses IF NOT EXISTS, so
      // running it over tables that already exist leaves them and their rows untouched.
      public override fun createAllTables(connection: SQLiteConnection) {
        // phoneNumber is the primary key, so each phone number can own at most one users row;
        // phoneVerified is stored as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`phoneNumber` TEXT NOT NULL, `fullName` TEXT NOT NULL, `password` TEXT NOT NULL, `phoneVerified` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))")
        // Keyed by phoneNumber like users, but no foreign key joins the two tables, so a profile
        // row can exist without a matching users row and deleting a user leaves its profile in
        // place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `student_profiles` (`phoneNumber` TEXT NOT NULL, `fullName` TEXT NOT NULL, `email` TEXT NOT NULL, `dateOfBirth` TEXT NOT NULL, `gender` TEXT NOT NULL, `schoolName` TEXT NOT NULL, `state` TEXT NOT NULL, `lga` TEXT NOT NULL, `graduationYear` TEXT NOT NULL, `academicLevel` TEXT NOT NULL, `preferredExam` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`))")
        // AUTOINCREMENT makes SQLite hand out lessonId values that are never reused, even after
        // the highest row is deleted; with no unique index, the same phone, exam, subject and
        // topic can be registered more than once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `registered_lessons` (`lessonId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `examType` TEXT NOT NULL, `subject` TEXT NOT NULL, `topic` TEXT NOT NULL, `registeredAt` INTEGER NOT NULL, `progress` INTEGER NOT NULL)")
        // The composite primary key (examType, weekKey, subject) allows one topic per subject per
        // week per exam type; for example, inserting a second row for the same exam, week and
        // subject conflicts with the first instead of adding a row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weekly_study_topics` (`examType` TEXT NOT NULL, `weekKey` TEXT NOT NULL, `subject` TEXT NOT NULL, `topic` TEXT NOT NULL, `description` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`examType`, `weekKey`, `subject`))")
        // Each enrollment gets an auto-increment id, while the unique index created next limits
        // the table to one row per phone number and exam type; amountNaira is an INTEGER column,
        // so it holds whole numbers only.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lesson_enrollments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `examType` TEXT NOT NULL, `subjects` TEXT NOT NULL, `amountNaira` INTEGER NOT NULL, `paymentStatus` TEXT NOT NULL, `enrollmentStatus` TEXT NOT NULL, `paystackReference` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        // Because this index is UNIQUE on (phoneNumber, examType), a second enrollment for the
        // same pair fails or replaces the old row, depending on the conflict strategy of the
        // insert that writes it.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lesson_enrollments_phoneNumber_examType` ON `lesson_enrollments` (`phoneNumber`, `examType`)")
        // id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so the row ids come from the
        // inserted values; updatedAt is TEXT here, unlike the INTEGER timestamps in other tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `curriculum_subjects` (`id` INTEGER NOT NULL, `examType` TEXT NOT NULL, `subject` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The foreign key cascades both ways: deleting a curriculum subject deletes its topics,
        // and changing a subject's id rewrites curriculumSubjectId in its topics; SQLite enforces
        // this only on connections where foreign_keys is on, which onOpen sets.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `curriculum_topics` (`id` INTEGER NOT NULL, `curriculumSubjectId` INTEGER NOT NULL, `topicNumber` INTEGER NOT NULL, `topic` TEXT NOT NULL, `description` TEXT NOT NULL, `keyPoints` TEXT NOT NULL, `formulas` TEXT NOT NULL, `objectives` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`curriculumSubjectId`) REFERENCES `curriculum_subjects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // A plain index on the foreign key column keeps the cascade lookups and per-subject topic
        // queries from scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_curriculum_topics_curriculumSubjectId` ON `curriculum_topics` (`curriculumSubjectId`)")
        // UNIQUE on (curriculumSubjectId, topicNumber) means topic numbers cannot repeat within a
        // subject; for example, subject 3 can have topics 1 and 2 but not two rows numbered 2,
        // while subject 4 can reuse number 2.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_curriculum_topics_curriculumSubjectId_topicNumber` ON `curriculum_topics` (`curriculumSubjectId`, `topicNumber`)")
        // Parent of the two session child tables; title and instructions are the only nullable
        // columns, and id comes from the inserted values rather than from AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `my_sessions_local` (`id` INTEGER NOT NULL, `examType` TEXT NOT NULL, `sessionName` TEXT NOT NULL, `sessionNumber` INTEGER NOT NULL, `title` TEXT, `instructions` TEXT, `durationMinutes` INTEGER NOT NULL, `status` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `downloadedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Each subject row belongs to a session; ON DELETE CASCADE removes it with its session,
        // while ON UPDATE NO ACTION means a session id cannot be changed while subject rows still
        // point at it. The session fields are copied into every subject row, so a subject can be
        // read without a join.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `my_session_subjects_local` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `subject` TEXT NOT NULL, `subjectCode` TEXT, `questionCount` INTEGER NOT NULL, `durationMinutes` INTEGER, `status` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `examType` TEXT NOT NULL, `sessionName` TEXT NOT NULL, `sessionNumber` INTEGER NOT NULL, `sessionTitle` TEXT, `sessionInstructions` TEXT, `sessionDurationMinutes` INTEGER NOT NULL, `downloadedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sessionId`) REFERENCES `my_sessions_local`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_subjects_local_sessionId` ON `my_session_subjects_local` (`sessionId`)")
        // Indexes subject on its own, which supports lookups by subject name across all sessions.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_subjects_local_subject` ON `my_session_subjects_local` (`subject`)")
        // A question row has two foreign keys, so deleting either its session or its session
        // subject removes it; deleting a session therefore clears its questions both directly and
        // through the cascade on its subjects. marks is REAL, so fractional marks can be stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `my_session_questions_local` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `sessionSubjectId` INTEGER NOT NULL, `subject` TEXT NOT NULL, `subjectCode` TEXT, `examType` TEXT NOT NULL, `sessionName` TEXT NOT NULL, `sessionNumber` INTEGER NOT NULL, `sessionTitle` TEXT, `sessionDurationMinutes` INTEGER NOT NULL, `questionNumber` INTEGER NOT NULL, `question` TEXT NOT NULL, `optionA` TEXT NOT NULL, `optionB` TEXT NOT NULL, `optionC` TEXT NOT NULL, `optionD` TEXT NOT NULL, `correctAnswer` TEXT NOT NULL, `explanation` TEXT, `marks` REAL NOT NULL, `status` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `downloadedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sessionId`) REFERENCES `my_sessions_local`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sessionSubjectId`) REFERENCES `my_session_subjects_local`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_questions_local_sessionId` ON `my_session_questions_local` (`sessionId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_questions_local_sessionSubjectId` ON `my_session_questions_local` (`sessionSubjectId`)")
        // Orders questions within a subject by questionNumber; the index is not unique, so two
        // questions in one subject can share a number.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_questions_local_sessionSubjectId_questionNumber` ON `my_session_questions_local` (`sessionSubjectId`, `questionNumber`)")
        // No foreign key links attempts to sessions, so deleting a session does not remove its
        // attempts; score, percentage and completedAt are nullable and sessionSubjectId is
        // nullable, which lets an attempt cover a whole session rather than one subject.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `my_session_attempts_local` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, `sessionSubjectId` INTEGER, `examType` TEXT NOT NULL, `status` TEXT NOT NULL, `answeredCount` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `score` REAL, `percentage` REAL, `startedAt` INTEGER NOT NULL, `completedAt` INTEGER, `answersJson` TEXT NOT NULL, `remainingSeconds` INTEGER NOT NULL)")
        // Supports lookups of all attempts by one phone number for one session.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_attempts_local_phoneNumber_sessionId` ON `my_session_attempts_local` (`phoneNumber`, `sessionId`)")
        // Adds status as a third key column on the same leading pair as the previous index, which
        // serves lookups filtered on phone, session and status together.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_attempts_local_phoneNumber_sessionId_status` ON `my_session_attempts_local` (`phoneNumber`, `sessionId`, `status`)")
        // Each answer points to an attempt and a question by id only, with no foreign keys, so
        // deleting an attempt does not remove its answers here; selectedAnswer and answeredAt are
        // nullable, which lets a row record a question that was not answered.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `my_session_answers_local` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attemptId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `sessionSubjectId` INTEGER NOT NULL, `questionNumber` INTEGER NOT NULL, `selectedAnswer` TEXT, `correctAnswer` TEXT NOT NULL, `isCorrect` INTEGER NOT NULL, `marksObtained` REAL NOT NULL, `answeredAt` INTEGER)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_session_answers_local_attemptId` ON `my_session_answers_local` (`attemptId`)")
        // UNIQUE on (attemptId, questionId) allows one answer row per question per attempt, so
        // saving a changed answer must update or replace the existing row instead of inserting a
        // second one.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_my_session_answers_local_attemptId_questionId` ON `my_session_answers_local` (`attemptId`, `questionId`)")
        // No unique index is declared on reference, so the same payment reference can be stored in
        // several rows; amount is REAL here, while lesson_enrollments keeps its amount in an
        // INTEGER column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `payment_history_local` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reference` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `examType` TEXT NOT NULL, `amount` REAL NOT NULL, `status` TEXT NOT NULL, `subjects` TEXT NOT NULL, `paymentDate` INTEGER NOT NULL, `paymentCategory` TEXT NOT NULL, `description` TEXT NOT NULL)")
        // Book ids come from the inserted values; description, coverImage and updatedAt may be
        // null, and no other table declares a foreign key to this one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `literature_books` (`id` INTEGER NOT NULL, `examType` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `description` TEXT, `coverImage` TEXT, `status` TEXT NOT NULL, `updatedAt` TEXT, PRIMARY KEY(`id`))")
        // Chapters name their book only through bookId without a foreign key, so the database
        // neither checks that the book exists nor removes chapters when a book is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `literature_chapters` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterNo` INTEGER NOT NULL, `chapterTitle` TEXT, `summary` TEXT NOT NULL, `status` TEXT NOT NULL, `updatedAt` TEXT, PRIMARY KEY(`id`))")
        // UNIQUE on (bookId, chapterNo) stops a book from having two chapters with the same
        // number; different books can each have a chapter 1.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_literature_chapters_bookId_chapterNo` ON `literature_chapters` (`bookId`, `chapterNo`)")
        // A separate single-column bookId index is also kept, alongside the composite unique index
        // that already starts with bookId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_literature_chapters_bookId` ON `literature_chapters` (`bookId`)")
        // Questions carry both bookId and chapterId with no foreign keys; marks is INTEGER here,
        // whereas session questions store marks as REAL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `literature_questions` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `question` TEXT NOT NULL, `optionA` TEXT NOT NULL, `optionB` TEXT NOT NULL, `optionC` TEXT NOT NULL, `optionD` TEXT NOT NULL, `correctAnswer` TEXT NOT NULL, `explanation` TEXT, `marks` INTEGER NOT NULL, `status` TEXT NOT NULL, `updatedAt` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_literature_questions_bookId_chapterId` ON `literature_questions` (`bookId`, `chapterId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_literature_questions_chapterId` ON `literature_questions` (`chapterId`)")
        // Holds a versionCode and versionName per book with nullable notes and updatedAt; the
        // unique index created next limits it to one row per book.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `literature_content_versions` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `notes` TEXT, `status` TEXT NOT NULL, `updatedAt` TEXT, PRIMARY KEY(`id`))")
        // Because bookId is unique, recording a new content version for a book has to update or
        // replace its existing row rather than add another.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_literature_content_versions_bookId` ON `literature_content_versions` (`bookId`)")
        // Results use an auto-increment id and record the counts and score of one chapter test;
        // nothing in the schema stops several rows for the same student and chapter, and
        // attemptNumber is a plain column with no uniqueness.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `literature_test_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studentPhone` TEXT NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterNo` INTEGER NOT NULL, `chapterTitle` TEXT, `score` INTEGER NOT NULL, `totalMarks` INTEGER NOT NULL, `correctCount` INTEGER NOT NULL, `wrongCount` INTEGER NOT NULL, `unansweredCount` INTEGER NOT NULL, `percentage` REAL NOT NULL, `timeTakenSeconds` INTEGER NOT NULL, `completedAt` TEXT NOT NULL, `attemptNumber` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_literature_test_results_bookId` ON `literature_test_results` (`bookId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_literature_test_results_chapterId` ON `literature_test_results` (`chapterId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_literature_test_results_studentPhone` ON `literature_test_results` (`studentPhone`)")
        // completedAt is TEXT yet indexed, so ordering or range queries on it compare the stored
        // text, not a numeric time.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_literature_test_results_completedAt` ON `literature_test_results` (`completedAt`)")
        // The bookkeeping table Room reads to check the stored identity hash against the one this
        // class expects; it is created with the other tables but is not listed in dropAllTables,
        // the tracker or clearAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so rerunning table creation
        // overwrites the stored hash instead of adding a duplicate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17d9629dcb7eb95915a6b453fb0e0a82')")
      }

      // Drops every entity table when Room rebuilds the schema destructively; the tables' indexes
      // go with them, and room_master_table is left alone because createAllTables overwrites its
      // single row afterwards.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // With foreign keys on, dropping a parent table first runs an implicit delete of its rows,
        // so dropping curriculum_subjects or my_sessions_local before their children cascades into
        // those children before the children are dropped.
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `student_profiles`")
        connection.execSQL("DROP TABLE IF EXISTS `registered_lessons`")
        connection.execSQL("DROP TABLE IF EXISTS `weekly_study_topics`")
        connection.execSQL("DROP TABLE IF EXISTS `lesson_enrollments`")
        connection.execSQL("DROP TABLE IF EXISTS `curriculum_subjects`")
        connection.execSQL("DROP TABLE IF EXISTS `curriculum_topics`")
        connection.execSQL("DROP TABLE IF EXISTS `my_sessions_local`")
        connection.execSQL("DROP TABLE IF EXISTS `my_session_subjects_local`")
        connection.execSQL("DROP TABLE IF EXISTS `my_session_questions_local`")
        connection.execSQL("DROP TABLE IF EXISTS `my_session_attempts_local`")
        connection.execSQL("DROP TABLE IF EXISTS `my_session_answers_local`")
        connection.execSQL("DROP TABLE IF EXISTS `payment_history_local`")
        connection.execSQL("DROP TABLE IF EXISTS `literature_books`")
        connection.execSQL("DROP TABLE IF EXISTS `literature_chapters`")
        connection.execSQL("DROP TABLE IF EXISTS `literature_questions`")
        connection.execSQL("DROP TABLE IF EXISTS `literature_content_versions`")
        connection.execSQL("DROP TABLE IF EXISTS `literature_test_results`")
      }

      // Nothing runs after first creation; any seed data would have to be inserted here or
      // elsewhere.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs every time a connection is opened, after creation or migration, so the setup below
      // applies to every session with the file.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the triggers Room uses to keep full-text tables in sync, so migrations can alter
        // tables freely; the shadow-table map in createInvalidationTracker is empty, so no table
        // here is set up as a full-text table.
        dropFtsSyncTriggers(connection)
      }

      // Nothing is needed after migrations; the schema check in onValidateSchema still runs after
      // a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in turn by building the expected TableInfo from the entity's columns,
      // foreign keys and indexes, reading the live one from the file and comparing the two; the
      // first mismatch returns a failure naming the table and its entity class with both
      // descriptions, and success is returned only after all eighteen tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // A LinkedHashMap keeps columns in declaration order, which only affects how the expected
        // shape prints in a failure message; map equality itself ignores order.
        val _columnsUsers: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (0 for none), default value and origin; phoneNumber is position 1, the sole key column,
        // and null means no DEFAULT clause is expected.
        _columnsUsers.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("fullName", TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("phoneVerified", TableInfo.Column("phoneVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets stand for no foreign keys and no indexes, so a live users table that has
        // gained any index or foreign key would also fail the comparison.
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        // read inspects the live table through SQLite's table, foreign-key and index metadata and
        // returns it in the same TableInfo form, so the two can be compared with equals.
        val _existingUsers: TableInfo = read(connection, "users")
        // A mismatch in any column's type, nullability or key position, or in a foreign key or
        // index, fails here and stops validation before the later tables are checked.
        if (!_infoUsers.equals(_existingUsers)) {
          // trimMargin strips everything up to each leading bar, so the message reads as the table
          // and entity name, then Expected followed by the built description, a blank line, then
          // Found followed by the live one.
          return RoomOpenDelegate.ValidationResult(false, """
              |users(com.galvira.smart2utor.data.User).
              | Expected:
              |""".trimMargin() + _infoUsers + """
              |
              | Found:
              |""".trimMargin() + _existingUsers)
        }
        // Same check for student profiles: all eleven columns are TEXT and not null, with
        // phoneNumber as the only key column.
        val _columnsStudentProfiles: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStudentProfiles.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("fullName", TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("dateOfBirth", TableInfo.Column("dateOfBirth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("schoolName", TableInfo.Column("schoolName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("lga", TableInfo.Column("lga", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("graduationYear", TableInfo.Column("graduationYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("academicLevel", TableInfo.Column("academicLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentProfiles.put("preferredExam", TableInfo.Column("preferredExam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStudentProfiles: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesStudentProfiles: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoStudentProfiles: TableInfo = TableInfo("student_profiles", _columnsStudentProfiles, _foreignKeysStudentProfiles, _indicesStudentProfiles)
        val _existingStudentProfiles: TableInfo = read(connection, "student_profiles")
        if (!_infoStudentProfiles.equals(_existingStudentProfiles)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |student_profiles(com.galvira.smart2utor.data.StudentProfile).
              | Expected:
              |""".trimMargin() + _infoStudentProfiles + """
              |
              | Found:
              |""".trimMargin() + _existingStudentProfiles)
        }
        // lessonId is INTEGER with key position 1; AUTOINCREMENT is not part of the comparison,
        // only type, nullability, key position and default.
        val _columnsRegisteredLessons: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRegisteredLessons.put("lessonId", TableInfo.Column("lessonId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredLessons.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredLessons.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredLessons.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredLessons.put("topic", TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredLessons.put("registeredAt", TableInfo.Column("registeredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredLessons.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRegisteredLessons: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesRegisteredLessons: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoRegisteredLessons: TableInfo = TableInfo("registered_lessons", _columnsRegisteredLessons, _foreignKeysRegisteredLessons, _indicesRegisteredLessons)
        val _existingRegisteredLessons: TableInfo = read(connection, "registered_lessons")
        if (!_infoRegisteredLessons.equals(_existingRegisteredLessons)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |registered_lessons(com.galvira.smart2utor.data.RegisteredLesson).
              | Expected:
              |""".trimMargin() + _infoRegisteredLessons + """
              |
              | Found:
              |""".trimMargin() + _existingRegisteredLessons)
        }
        val _columnsWeeklyStudyTopics: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Positions 1, 2 and 3 record the order of the composite key, so examType, weekKey,
        // subject must be the key in exactly that order; a live table keyed on (weekKey, examType,
        // subject) would fail.
        _columnsWeeklyStudyTopics.put("examType", TableInfo.Column("examType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeeklyStudyTopics.put("weekKey", TableInfo.Column("weekKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeeklyStudyTopics.put("subject", TableInfo.Column("subject", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeeklyStudyTopics.put("topic", TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeeklyStudyTopics.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeeklyStudyTopics.put("orderIndex", TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeeklyStudyTopics: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesWeeklyStudyTopics: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoWeeklyStudyTopics: TableInfo = TableInfo("weekly_study_topics", _columnsWeeklyStudyTopics, _foreignKeysWeeklyStudyTopics, _indicesWeeklyStudyTopics)
        val _existingWeeklyStudyTopics: TableInfo = read(connection, "weekly_study_topics")
        if (!_infoWeeklyStudyTopics.equals(_existingWeeklyStudyTopics)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weekly_study_topics(com.galvira.smart2utor.data.WeeklyStudyTopic).
              | Expected:
              |""".trimMargin() + _infoWeeklyStudyTopics + """
              |
              | Found:
              |""".trimMargin() + _existingWeeklyStudyTopics)
        }
        // Expects the ten enrollment columns plus the unique phone-and-exam index added below and
        // no foreign keys.
        val _columnsLessonEnrollments: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLessonEnrollments.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("subjects", TableInfo.Column("subjects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("amountNaira", TableInfo.Column("amountNaira", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("paymentStatus", TableInfo.Column("paymentStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("enrollmentStatus", TableInfo.Column("enrollmentStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("paystackReference", TableInfo.Column("paystackReference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonEnrollments.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLessonEnrollments: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLessonEnrollments: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // The Index arguments are name, unique flag, columns and sort orders; this entry expects
        // the unique (phoneNumber, examType) index with both columns ascending, matching the
        // CREATE UNIQUE INDEX statement in createAllTables.
        _indicesLessonEnrollments.add(TableInfo.Index("index_lesson_enrollments_phoneNumber_examType", true, listOf("phoneNumber", "examType"), listOf("ASC", "ASC")))
        val _infoLessonEnrollments: TableInfo = TableInfo("lesson_enrollments", _columnsLessonEnrollments, _foreignKeysLessonEnrollments, _indicesLessonEnrollments)
        val _existingLessonEnrollments: TableInfo = read(connection, "lesson_enrollments")
        if (!_infoLessonEnrollments.equals(_existingLessonEnrollments)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lesson_enrollments(com.galvira.smart2utor.data.LessonEnrollment).
              | Expected:
              |""".trimMargin() + _infoLessonEnrollments + """
              |
              | Found:
              |""".trimMargin() + _existingLessonEnrollments)
        }
        // curriculum_subjects expects no indexes or foreign keys of its own; the cascade toward it
        // is declared on curriculum_topics.
        val _columnsCurriculumSubjects: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCurriculumSubjects.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumSubjects.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumSubjects.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumSubjects.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumSubjects.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumSubjects.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumSubjects.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurriculumSubjects: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesCurriculumSubjects: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoCurriculumSubjects: TableInfo = TableInfo("curriculum_subjects", _columnsCurriculumSubjects, _foreignKeysCurriculumSubjects, _indicesCurriculumSubjects)
        val _existingCurriculumSubjects: TableInfo = read(connection, "curriculum_subjects")
        if (!_infoCurriculumSubjects.equals(_existingCurriculumSubjects)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |curriculum_subjects(com.galvira.smart2utor.data.local.CurriculumSubjectEntity).
              | Expected:
              |""".trimMargin() + _infoCurriculumSubjects + """
              |
              | Found:
              |""".trimMargin() + _existingCurriculumSubjects)
        }
        // curriculum_topics must carry the two-way cascading foreign key and both indexes below to
        // pass.
        val _columnsCurriculumTopics: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCurriculumTopics.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("curriculumSubjectId", TableInfo.Column("curriculumSubjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("topicNumber", TableInfo.Column("topicNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("topic", TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("keyPoints", TableInfo.Column("keyPoints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("formulas", TableInfo.Column("formulas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("objectives", TableInfo.Column("objectives", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurriculumTopics.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurriculumTopics: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns, so this entry means ON DELETE CASCADE and ON UPDATE
        // CASCADE from curriculumSubjectId to curriculum_subjects.id.
        _foreignKeysCurriculumTopics.add(TableInfo.ForeignKey("curriculum_subjects", "CASCADE", "CASCADE", listOf("curriculumSubjectId"), listOf("id")))
        val _indicesCurriculumTopics: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // The single-column index is expected as non-unique and the composite one below as unique;
        // swapping either flag in the live schema fails validation.
        _indicesCurriculumTopics.add(TableInfo.Index("index_curriculum_topics_curriculumSubjectId", false, listOf("curriculumSubjectId"), listOf("ASC")))
        _indicesCurriculumTopics.add(TableInfo.Index("index_curriculum_topics_curriculumSubjectId_topicNumber", true, listOf("curriculumSubjectId", "topicNumber"), listOf("ASC", "ASC")))
        val _infoCurriculumTopics: TableInfo = TableInfo("curriculum_topics", _columnsCurriculumTopics, _foreignKeysCurriculumTopics, _indicesCurriculumTopics)
        val _existingCurriculumTopics: TableInfo = read(connection, "curriculum_topics")
        if (!_infoCurriculumTopics.equals(_existingCurriculumTopics)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |curriculum_topics(com.galvira.smart2utor.data.local.CurriculumTopicEntity).
              | Expected:
              |""".trimMargin() + _infoCurriculumTopics + """
              |
              | Found:
              |""".trimMargin() + _existingCurriculumTopics)
        }
        // Expects the parent session table with nullable title and instructions and no foreign
        // keys or indexes.
        val _columnsMySessionsLocal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMySessionsLocal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("sessionName", TableInfo.Column("sessionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("sessionNumber", TableInfo.Column("sessionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("instructions", TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("durationMinutes", TableInfo.Column("durationMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionsLocal.put("downloadedAt", TableInfo.Column("downloadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMySessionsLocal: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMySessionsLocal: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoMySessionsLocal: TableInfo = TableInfo("my_sessions_local", _columnsMySessionsLocal, _foreignKeysMySessionsLocal, _indicesMySessionsLocal)
        val _existingMySessionsLocal: TableInfo = read(connection, "my_sessions_local")
        if (!_infoMySessionsLocal.equals(_existingMySessionsLocal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |my_sessions_local(com.galvira.smart2utor.data.local.entity.MySessionLocal).
              | Expected:
              |""".trimMargin() + _infoMySessionsLocal + """
              |
              | Found:
              |""".trimMargin() + _existingMySessionsLocal)
        }
        // Expects the fifteen subject columns, including the copied session fields, with
        // subjectCode, durationMinutes, sessionTitle and sessionInstructions nullable.
        val _columnsMySessionSubjectsLocal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMySessionSubjectsLocal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("subjectCode", TableInfo.Column("subjectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("questionCount", TableInfo.Column("questionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("durationMinutes", TableInfo.Column("durationMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("sessionName", TableInfo.Column("sessionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("sessionNumber", TableInfo.Column("sessionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("sessionTitle", TableInfo.Column("sessionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("sessionInstructions", TableInfo.Column("sessionInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("sessionDurationMinutes", TableInfo.Column("sessionDurationMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionSubjectsLocal.put("downloadedAt", TableInfo.Column("downloadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMySessionSubjectsLocal: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        // Read in argument order, "CASCADE" is the delete action and "NO ACTION" the update
        // action, matching ON UPDATE NO ACTION ON DELETE CASCADE in the CREATE statement.
        _foreignKeysMySessionSubjectsLocal.add(TableInfo.ForeignKey("my_sessions_local", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
        val _indicesMySessionSubjectsLocal: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesMySessionSubjectsLocal.add(TableInfo.Index("index_my_session_subjects_local_sessionId", false, listOf("sessionId"), listOf("ASC")))
        _indicesMySessionSubjectsLocal.add(TableInfo.Index("index_my_session_subjects_local_subject", false, listOf("subject"), listOf("ASC")))
        val _infoMySessionSubjectsLocal: TableInfo = TableInfo("my_session_subjects_local", _columnsMySessionSubjectsLocal, _foreignKeysMySessionSubjectsLocal, _indicesMySessionSubjectsLocal)
        val _existingMySessionSubjectsLocal: TableInfo = read(connection, "my_session_subjects_local")
        if (!_infoMySessionSubjectsLocal.equals(_existingMySessionSubjectsLocal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |my_session_subjects_local(com.galvira.smart2utor.data.local.entity.MySessionSubjectLocal).
              | Expected:
              |""".trimMargin() + _infoMySessionSubjectsLocal + """
              |
              | Found:
              |""".trimMargin() + _existingMySessionSubjectsLocal)
        }
        // Expects the twenty-two question columns, with subjectCode, sessionTitle and explanation
        // the only nullable ones.
        val _columnsMySessionQuestionsLocal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMySessionQuestionsLocal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("sessionSubjectId", TableInfo.Column("sessionSubjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("subjectCode", TableInfo.Column("subjectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("sessionName", TableInfo.Column("sessionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("sessionNumber", TableInfo.Column("sessionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("sessionTitle", TableInfo.Column("sessionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("sessionDurationMinutes", TableInfo.Column("sessionDurationMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("questionNumber", TableInfo.Column("questionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("question", TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("optionA", TableInfo.Column("optionA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("optionB", TableInfo.Column("optionB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("optionC", TableInfo.Column("optionC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("optionD", TableInfo.Column("optionD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("correctAnswer", TableInfo.Column("correctAnswer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("explanation", TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("marks", TableInfo.Column("marks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionQuestionsLocal.put("downloadedAt", TableInfo.Column("downloadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMySessionQuestionsLocal: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysMySessionQuestionsLocal.add(TableInfo.ForeignKey("my_sessions_local", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
        // Both foreign keys must be present with the same actions; a live table missing the link
        // to my_session_subjects_local fails even if the session link matches.
        _foreignKeysMySessionQuestionsLocal.add(TableInfo.ForeignKey("my_session_subjects_local", "CASCADE", "NO ACTION", listOf("sessionSubjectId"), listOf("id")))
        val _indicesMySessionQuestionsLocal: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesMySessionQuestionsLocal.add(TableInfo.Index("index_my_session_questions_local_sessionId", false, listOf("sessionId"), listOf("ASC")))
        _indicesMySessionQuestionsLocal.add(TableInfo.Index("index_my_session_questions_local_sessionSubjectId", false, listOf("sessionSubjectId"), listOf("ASC")))
        // The composite question-number index is expected as non-unique, matching the plain CREATE
        // INDEX in createAllTables.
        _indicesMySessionQuestionsLocal.add(TableInfo.Index("index_my_session_questions_local_sessionSubjectId_questionNumber", false, listOf("sessionSubjectId", "questionNumber"), listOf("ASC", "ASC")))
        val _infoMySessionQuestionsLocal: TableInfo = TableInfo("my_session_questions_local", _columnsMySessionQuestionsLocal, _foreignKeysMySessionQuestionsLocal, _indicesMySessionQuestionsLocal)
        val _existingMySessionQuestionsLocal: TableInfo = read(connection, "my_session_questions_local")
        if (!_infoMySessionQuestionsLocal.equals(_existingMySessionQuestionsLocal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |my_session_questions_local(com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal).
              | Expected:
              |""".trimMargin() + _infoMySessionQuestionsLocal + """
              |
              | Found:
              |""".trimMargin() + _existingMySessionQuestionsLocal)
        }
        // Expects attempts with no foreign keys and the two phone-and-session indexes.
        val _columnsMySessionAttemptsLocal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMySessionAttemptsLocal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Passing false for not-null means the live column must allow nulls; a live NOT NULL
        // sessionSubjectId would fail the check.
        _columnsMySessionAttemptsLocal.put("sessionSubjectId", TableInfo.Column("sessionSubjectId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("answeredCount", TableInfo.Column("answeredCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("totalQuestions", TableInfo.Column("totalQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("score", TableInfo.Column("score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("percentage", TableInfo.Column("percentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("startedAt", TableInfo.Column("startedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("completedAt", TableInfo.Column("completedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("answersJson", TableInfo.Column("answersJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAttemptsLocal.put("remainingSeconds", TableInfo.Column("remainingSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMySessionAttemptsLocal: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMySessionAttemptsLocal: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesMySessionAttemptsLocal.add(TableInfo.Index("index_my_session_attempts_local_phoneNumber_sessionId", false, listOf("phoneNumber", "sessionId"), listOf("ASC", "ASC")))
        _indicesMySessionAttemptsLocal.add(TableInfo.Index("index_my_session_attempts_local_phoneNumber_sessionId_status", false, listOf("phoneNumber", "sessionId", "status"), listOf("ASC", "ASC", "ASC")))
        val _infoMySessionAttemptsLocal: TableInfo = TableInfo("my_session_attempts_local", _columnsMySessionAttemptsLocal, _foreignKeysMySessionAttemptsLocal, _indicesMySessionAttemptsLocal)
        val _existingMySessionAttemptsLocal: TableInfo = read(connection, "my_session_attempts_local")
        if (!_infoMySessionAttemptsLocal.equals(_existingMySessionAttemptsLocal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |my_session_attempts_local(com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal).
              | Expected:
              |""".trimMargin() + _infoMySessionAttemptsLocal + """
              |
              | Found:
              |""".trimMargin() + _existingMySessionAttemptsLocal)
        }
        // Expects answers with no foreign keys, a plain attemptId index and the unique
        // attempt-and-question index.
        val _columnsMySessionAnswersLocal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMySessionAnswersLocal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("attemptId", TableInfo.Column("attemptId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("questionId", TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("sessionSubjectId", TableInfo.Column("sessionSubjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("questionNumber", TableInfo.Column("questionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // selectedAnswer and answeredAt are the only nullable answer columns, matching the CREATE
        // statement.
        _columnsMySessionAnswersLocal.put("selectedAnswer", TableInfo.Column("selectedAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("correctAnswer", TableInfo.Column("correctAnswer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("isCorrect", TableInfo.Column("isCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("marksObtained", TableInfo.Column("marksObtained", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMySessionAnswersLocal.put("answeredAt", TableInfo.Column("answeredAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMySessionAnswersLocal: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMySessionAnswersLocal: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesMySessionAnswersLocal.add(TableInfo.Index("index_my_session_answers_local_attemptId", false, listOf("attemptId"), listOf("ASC")))
        // Validation requires this index to be unique, so the one-answer-per-question-per-attempt
        // rule is part of the checked schema, not just a convention.
        _indicesMySessionAnswersLocal.add(TableInfo.Index("index_my_session_answers_local_attemptId_questionId", true, listOf("attemptId", "questionId"), listOf("ASC", "ASC")))
        val _infoMySessionAnswersLocal: TableInfo = TableInfo("my_session_answers_local", _columnsMySessionAnswersLocal, _foreignKeysMySessionAnswersLocal, _indicesMySessionAnswersLocal)
        val _existingMySessionAnswersLocal: TableInfo = read(connection, "my_session_answers_local")
        if (!_infoMySessionAnswersLocal.equals(_existingMySessionAnswersLocal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |my_session_answers_local(com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal).
              | Expected:
              |""".trimMargin() + _infoMySessionAnswersLocal + """
              |
              | Found:
              |""".trimMargin() + _existingMySessionAnswersLocal)
        }
        // Expects payment history with no indexes at all, so adding a unique index on reference
        // would change the expected shape here too.
        val _columnsPaymentHistoryLocal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPaymentHistoryLocal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("reference", TableInfo.Column("reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("serviceName", TableInfo.Column("serviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("subjects", TableInfo.Column("subjects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("paymentDate", TableInfo.Column("paymentDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("paymentCategory", TableInfo.Column("paymentCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentHistoryLocal.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPaymentHistoryLocal: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPaymentHistoryLocal: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPaymentHistoryLocal: TableInfo = TableInfo("payment_history_local", _columnsPaymentHistoryLocal, _foreignKeysPaymentHistoryLocal, _indicesPaymentHistoryLocal)
        val _existingPaymentHistoryLocal: TableInfo = read(connection, "payment_history_local")
        if (!_infoPaymentHistoryLocal.equals(_existingPaymentHistoryLocal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |payment_history_local(com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal).
              | Expected:
              |""".trimMargin() + _infoPaymentHistoryLocal + """
              |
              | Found:
              |""".trimMargin() + _existingPaymentHistoryLocal)
        }
        // Expects books with nullable description, coverImage and updatedAt and no indexes.
        val _columnsLiteratureBooks: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLiteratureBooks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureBooks.put("examType", TableInfo.Column("examType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureBooks.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureBooks.put("author", TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureBooks.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureBooks.put("coverImage", TableInfo.Column("coverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureBooks.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureBooks.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiteratureBooks: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLiteratureBooks: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoLiteratureBooks: TableInfo = TableInfo("literature_books", _columnsLiteratureBooks, _foreignKeysLiteratureBooks, _indicesLiteratureBooks)
        val _existingLiteratureBooks: TableInfo = read(connection, "literature_books")
        if (!_infoLiteratureBooks.equals(_existingLiteratureBooks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |literature_books(com.galvira.smart2utor.data.local.entity.LiteratureBookEntity).
              | Expected:
              |""".trimMargin() + _infoLiteratureBooks + """
              |
              | Found:
              |""".trimMargin() + _existingLiteratureBooks)
        }
        // Expects chapters with the unique (bookId, chapterNo) index and the plain bookId index
        // but no foreign keys.
        val _columnsLiteratureChapters: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLiteratureChapters.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureChapters.put("bookId", TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureChapters.put("chapterNo", TableInfo.Column("chapterNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureChapters.put("chapterTitle", TableInfo.Column("chapterTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureChapters.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureChapters.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureChapters.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiteratureChapters: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLiteratureChapters: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesLiteratureChapters.add(TableInfo.Index("index_literature_chapters_bookId_chapterNo", true, listOf("bookId", "chapterNo"), listOf("ASC", "ASC")))
        _indicesLiteratureChapters.add(TableInfo.Index("index_literature_chapters_bookId", false, listOf("bookId"), listOf("ASC")))
        val _infoLiteratureChapters: TableInfo = TableInfo("literature_chapters", _columnsLiteratureChapters, _foreignKeysLiteratureChapters, _indicesLiteratureChapters)
        val _existingLiteratureChapters: TableInfo = read(connection, "literature_chapters")
        if (!_infoLiteratureChapters.equals(_existingLiteratureChapters)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |literature_chapters(com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity).
              | Expected:
              |""".trimMargin() + _infoLiteratureChapters + """
              |
              | Found:
              |""".trimMargin() + _existingLiteratureChapters)
        }
        // Expects literature questions with both chapter-related indexes and no foreign keys.
        val _columnsLiteratureQuestions: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLiteratureQuestions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("bookId", TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("chapterId", TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("question", TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("optionA", TableInfo.Column("optionA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("optionB", TableInfo.Column("optionB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("optionC", TableInfo.Column("optionC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("optionD", TableInfo.Column("optionD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("correctAnswer", TableInfo.Column("correctAnswer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("explanation", TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("marks", TableInfo.Column("marks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureQuestions.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiteratureQuestions: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLiteratureQuestions: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesLiteratureQuestions.add(TableInfo.Index("index_literature_questions_bookId_chapterId", false, listOf("bookId", "chapterId"), listOf("ASC", "ASC")))
        _indicesLiteratureQuestions.add(TableInfo.Index("index_literature_questions_chapterId", false, listOf("chapterId"), listOf("ASC")))
        val _infoLiteratureQuestions: TableInfo = TableInfo("literature_questions", _columnsLiteratureQuestions, _foreignKeysLiteratureQuestions, _indicesLiteratureQuestions)
        val _existingLiteratureQuestions: TableInfo = read(connection, "literature_questions")
        if (!_infoLiteratureQuestions.equals(_existingLiteratureQuestions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |literature_questions(com.galvira.smart2utor.data.local.entity.LiteratureQuestionEntity).
              | Expected:
              |""".trimMargin() + _infoLiteratureQuestions + """
              |
              | Found:
              |""".trimMargin() + _existingLiteratureQuestions)
        }
        // Expects content versions with a unique index on bookId alone.
        val _columnsLiteratureContentVersions: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLiteratureContentVersions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureContentVersions.put("bookId", TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureContentVersions.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureContentVersions.put("versionName", TableInfo.Column("versionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureContentVersions.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureContentVersions.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureContentVersions.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiteratureContentVersions: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLiteratureContentVersions: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // The unique flag here is what limits each book to one version row; validation fails if
        // the live index lost its uniqueness.
        _indicesLiteratureContentVersions.add(TableInfo.Index("index_literature_content_versions_bookId", true, listOf("bookId"), listOf("ASC")))
        val _infoLiteratureContentVersions: TableInfo = TableInfo("literature_content_versions", _columnsLiteratureContentVersions, _foreignKeysLiteratureContentVersions, _indicesLiteratureContentVersions)
        val _existingLiteratureContentVersions: TableInfo = read(connection, "literature_content_versions")
        if (!_infoLiteratureContentVersions.equals(_existingLiteratureContentVersions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |literature_content_versions(com.galvira.smart2utor.data.local.entity.LiteratureContentVersionEntity).
              | Expected:
              |""".trimMargin() + _infoLiteratureContentVersions + """
              |
              | Found:
              |""".trimMargin() + _existingLiteratureContentVersions)
        }
        // Expects test results with four separate single-column indexes.
        val _columnsLiteratureTestResults: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLiteratureTestResults.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("studentPhone", TableInfo.Column("studentPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("bookId", TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("chapterId", TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("chapterNo", TableInfo.Column("chapterNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("chapterTitle", TableInfo.Column("chapterTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("score", TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("totalMarks", TableInfo.Column("totalMarks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("correctCount", TableInfo.Column("correctCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("wrongCount", TableInfo.Column("wrongCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("unansweredCount", TableInfo.Column("unansweredCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("percentage", TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("timeTakenSeconds", TableInfo.Column("timeTakenSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("completedAt", TableInfo.Column("completedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiteratureTestResults.put("attemptNumber", TableInfo.Column("attemptNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiteratureTestResults: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLiteratureTestResults: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesLiteratureTestResults.add(TableInfo.Index("index_literature_test_results_bookId", false, listOf("bookId"), listOf("ASC")))
        _indicesLiteratureTestResults.add(TableInfo.Index("index_literature_test_results_chapterId", false, listOf("chapterId"), listOf("ASC")))
        _indicesLiteratureTestResults.add(TableInfo.Index("index_literature_test_results_studentPhone", false, listOf("studentPhone"), listOf("ASC")))
        _indicesLiteratureTestResults.add(TableInfo.Index("index_literature_test_results_completedAt", false, listOf("completedAt"), listOf("ASC")))
        val _infoLiteratureTestResults: TableInfo = TableInfo("literature_test_results", _columnsLiteratureTestResults, _foreignKeysLiteratureTestResults, _indicesLiteratureTestResults)
        val _existingLiteratureTestResults: TableInfo = read(connection, "literature_test_results")
        if (!_infoLiteratureTestResults.equals(_existingLiteratureTestResults)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |literature_test_results(com.galvira.smart2utor.data.local.entity.LiteratureTestResultEntity).
              | Expected:
              |""".trimMargin() + _infoLiteratureTestResults + """
              |
              | Found:
              |""".trimMargin() + _existingLiteratureTestResults)
        }
        // Reached only after all eighteen tables matched; null means there is no failure message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The tracker tells Room which tables to watch for writes so that observable queries can be
   * rerun; a table missing from this list would never trigger a refresh.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, which means no full-text shadow tables and no database views take part
    // in tracking.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The names after the two maps are the eighteen entity tables; room_master_table is left out
    // because no query observes it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "student_profiles", "registered_lessons", "weekly_study_topics", "lesson_enrollments", "curriculum_subjects", "curriculum_topics", "my_sessions_local", "my_session_subjects_local", "my_session_questions_local", "my_session_attempts_local", "my_session_answers_local", "payment_history_local", "literature_books", "literature_chapters", "literature_questions", "literature_content_versions", "literature_test_results")
  }

  /**
   * Deletes all rows but keeps the tables, indexes and the stored identity hash.
   */
  public override fun clearAllTables() {
    // true tells performClear that the schema has foreign keys so Room can handle enforcement
    // while deleting; the tables are cleared in the listed order, which puts curriculum_subjects
    // before curriculum_topics and my_sessions_local before its child tables.
    super.performClear(true, "users", "student_profiles", "registered_lessons", "weekly_study_topics", "lesson_enrollments", "curriculum_subjects", "curriculum_topics", "my_sessions_local", "my_session_subjects_local", "my_session_questions_local", "my_session_attempts_local", "my_session_answers_local", "payment_history_local", "literature_books", "literature_chapters", "literature_questions", "literature_content_versions", "literature_test_results")
  }

  /**
   * Maps each DAO type to the type converter classes its implementation needs, so Room can check
   * that the converters it was given cover every DAO.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each entry asks the DAO implementation's own getRequiredConverters for its list, so this map
    // stays correct only while each DAO type appears here once.
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StudentProfileDao::class, StudentProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RegisteredLessonDao::class, RegisteredLessonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeeklyStudyTopicDao::class, WeeklyStudyTopicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LessonEnrollmentDao::class, LessonEnrollmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CurriculumDao::class, CurriculumDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MySessionDao::class, MySessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaymentHistoryDao::class, PaymentHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiteratureBookDao::class, LiteratureBookDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiteratureChapterDao::class, LiteratureChapterDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiteratureQuestionDao::class, LiteratureQuestionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiteratureContentVersionDao::class, LiteratureContentVersionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiteratureTestResultDao::class, LiteratureTestResultDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so this database declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so Room has no automatic migrations from this class; upgrading a file
   * from a version below 12 needs Migration objects supplied to the database builder or a
   * destructive rebuild through dropAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the value of its lazy field, so the first call builds the DAO and later
   * calls return the same object.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun studentProfileDao(): StudentProfileDao = _studentProfileDao.value

  public override fun registeredLessonDao(): RegisteredLessonDao = _registeredLessonDao.value

  public override fun weeklyStudyTopicDao(): WeeklyStudyTopicDao = _weeklyStudyTopicDao.value

  public override fun lessonEnrollmentDao(): LessonEnrollmentDao = _lessonEnrollmentDao.value

  public override fun curriculumDao(): CurriculumDao = _curriculumDao.value

  public override fun mySessionDao(): MySessionDao = _mySessionDao.value

  public override fun paymentHistoryDao(): PaymentHistoryDao = _paymentHistoryDao.value

  public override fun literatureBookDao(): LiteratureBookDao = _literatureBookDao.value

  public override fun literatureChapterDao(): LiteratureChapterDao = _literatureChapterDao.value

  public override fun literatureQuestionDao(): LiteratureQuestionDao = _literatureQuestionDao.value

  public override fun literatureContentVersionDao(): LiteratureContentVersionDao = _literatureContentVersionDao.value

  public override fun literatureTestResultDao(): LiteratureTestResultDao = _literatureTestResultDao.value
}
