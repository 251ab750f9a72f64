package com.galvira.smart2utor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class User(
    @PrimaryKey val phoneNumber: String,
    val fullName: String,
    val password: String,
    val phoneVerified: Boolean = false
)
