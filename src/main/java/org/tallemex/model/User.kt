/*
 * Holds a user's profile; only userName is required, and hasFreemiumArea and isPrivateEmail cannot
 * be reassigned.
 */
package org.tallemex.model

data class User(
    var userName: String,
    var description: String?,
    var profilePictureUrl: String?,
    var coverPhotoUrl: String?,
    var confirmed: Boolean?,
    var email: String?,
    var sign_up_for_newsletter: Boolean?,
    val hasFreemiumArea: Boolean?,
    val isPrivateEmail: Boolean?,
)
