/*
 * Contract for reading the user as LiveData or by suspend call, storing a user, and signing out.
 */
package org.tallemex.repository.user

import androidx.lifecycle.LiveData

import org.tallemex.model.User

interface UserRepository {
    fun getUser(): LiveData<User?>
    suspend fun getUserSuspending(): User?
    fun setUser(user: User)
    fun signOut()
}
