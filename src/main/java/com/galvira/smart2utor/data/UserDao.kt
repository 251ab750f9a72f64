/*
 * Declares the queries on the users table, all keyed by phoneNumber: creating a user, looking one
 * up, checking whether it exists or is verified, and marking its phone verified.
 */
package com.galvira.smart2utor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {

    /**
     * ABORT makes a second user with the same phoneNumber fail with an exception instead of
     * overwriting the first.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertUser(user: User)

    @Query("""
        SELECT * FROM users
        WHERE phoneNumber = :phoneNumber
        LIMIT 1
        """)
    suspend fun getUserByPhone(phoneNumber: String): User?

    @Query("""
        SELECT * FROM users
        WHERE phoneNumber = :phoneNumber
        AND password = :password
        LIMIT 1
        """)
    /**
     * Matches only when the password column equals the given text exactly; this query does no
     * hashing.
     */
    suspend fun login(phoneNumber: String, password: String): User?

    @Query("""
        SELECT COUNT(*) FROM users
        WHERE phoneNumber = :phoneNumber
        """)
    /**
     * Returns a count, which can only be 0 or 1 because phoneNumber is the primary key.
     */
    suspend fun phoneExists(phoneNumber: String): Int

    // Null when no user has this phone number
    @Query("""
        SELECT phoneVerified FROM users
        WHERE phoneNumber = :phoneNumber
        LIMIT 1
        """)
    suspend fun isPhoneVerified(phoneNumber: String): Boolean?

    //State update
    @Query("""
        UPDATE users
        SET phoneVerified = 1
        WHERE phoneNumber = :phoneNumber
        """)
    suspend fun verifyPhone(phoneNumber: String)


}
