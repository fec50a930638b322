/*
 * Copies an API user into the app's user model one field at a time. The avatar URL becomes the
 * profile picture and the current background URL becomes the cover photo, with nothing derived or
 * defaulted.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.session.User
import org.tallemex.converter.AbstractConverter

class ApiUserToUserConverter : AbstractConverter<User, org.tallemex.model.User>() {

    override fun convert(source: User) = org.tallemex.model.User(
        userName = source.username,
        description = source.description,
        profilePictureUrl = source.avatar_url,
        coverPhotoUrl = source.current_background_url,
        confirmed = source.confirmed,
        email = source.email,
        sign_up_for_newsletter = source.sign_up_for_newsletter,
        hasFreemiumArea = source.has_freemium_area,
        isPrivateEmail = source.is_private_email
    )

}
