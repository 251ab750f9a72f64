/*
 * Defines the users table row and the password format it holds. hashPassword turns a plain
 * password into a salted "salt:hash" string, and passwordMatches checks a plain password against
 * such a string by hashing it again with the stored salt.
 */
package com.galvira.smart2utor.data

import android.util.Base64
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

@Entity(tableName = "users")
data class User(
    @PrimaryKey val phoneNumber: String,
    val fullName: String,
    /** Never the password itself: "salt:hash" from [hashPassword]. */
    val password: String,
    val phoneVerified: Boolean = false
)

/** A salted PBKDF2 hash of [password], stored as "salt:hash" in Base64; a new random salt unless one is given. */
fun hashPassword(password: String, salt: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }): String {
    // PBKDF2 with 10,000 iterations and a 256-bit key gives a 32-byte hash. With the default
    // 16-byte salt, the result is 24 Base64 characters, a colon and 44 more, for 69 in all.
    val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).encoded
    return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP)
}

/** Whether [password] hashes to [stored], a value made by [hashPassword]. */
fun passwordMatches(password: String, stored: String): Boolean {
    // The salt comes from the text before the first colon, so hashing again reproduces the stored
    // string only for the same password.
    val salt = Base64.decode(stored.substringBefore(":"), Base64.NO_WRAP)
    return MessageDigest.isEqual(hashPassword(password, salt).toByteArray(), stored.toByteArray())
}
