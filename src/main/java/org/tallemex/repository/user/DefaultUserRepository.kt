/*
 * Reads the user through the Room user DAO. Each write starts a new raw thread, so setUser and
 * signOut return before the database has changed.
 */
package org.tallemex.repository.user

import androidx.lifecycle.LiveData

import org.tallemex.model.User
import org.tallemex.repository.AppDatabase

class DefaultUserRepository(private val database: AppDatabase) : UserRepository {
    override suspend fun getUserSuspending(): User? {
        return database.userDao().getUserSuspending()
    }

    override fun getUser(): LiveData<User?> {
        return database.userDao().getUser()
    }

    override fun setUser(user: User) {
        // Two quick calls start two threads with no ordering between them.
        Thread(Runnable {
            database.userDao().setUserAndDeleteOthers(user)
        }).start()
    }

    override fun signOut() {
        Thread(Runnable {
            database.userDao().deleteUsers()
        }).start()
    }
}
