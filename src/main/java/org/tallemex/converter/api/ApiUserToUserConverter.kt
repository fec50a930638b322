package org.tallemex.converter.api

import org.tallemex.api.model.session.User
import org.tallemex.converter.AbstractConverter

class ApiUserToUserConverter : AbstractConverter<User, org.tallemex.model.User>() {

    override fun convert(source: User) = org.tallemex.model.User(
        username = source.username,
        description = source.description,
        avatarUrl = source.avatar_url,
        currentBackgroundUrl = source.current_background_url,
        confirmed = source.confirmed,
        email = source.email,
        signUpForNewsletter = source.sign_up_for_newsletter,
        hasFreemiumArea = source.has_freemium_area,
        isPrivateEmail = source.is_private_email
    )

}
