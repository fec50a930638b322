/*
 * Room access to the user table. Both reads select every row but map the result to a single
 * nullable User, and the transactional write leaves just one row.
 */
package org.tallemex.repository.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import org.tallemex.model.User

@Dao
abstract class UserDao {

    @Query("SELECT * from user")
    abstract fun getUser(): LiveData<User?>

    @Query("SELECT * from user")
    abstract suspend fun getUserSuspending(): User?

    @Transaction
    open fun setUserAndDeleteOthers(user: User) {
        // Deleting all rows before inserting, in one transaction, leaves the table holding only
        // the given user.
        deleteUsers()
        setUser(user)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setUser(user: User)

    @Query("DELETE from user")
    abstract fun deleteUsers()
}
