// Stand-in: part of the stand-in for the app's REST API server (see StubServer.kt).
// The /api/v2/ endpoints: sessions and accounts, sync versions, and what each user stores (tracks, favourites,
// custom routes, ping points, reviews, settings, popups, subscriptions). Shapes are those of the app's
// org.tallemex.api.model classes; every answer is in the ApiResponse envelope.
package stubserver

import com.android.billingclient.api.TestStore
import java.time.Instant
import java.time.ZoneOffset
import java.util.Base64
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

class Api(val data: Data, val router: Router, val state: State, val content: Content) {

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handler: (Req, Account?, List<String>) -> Resp)

    private val routes = mutableListOf<Route>()
    private fun on(method: String, path: String, auth: Boolean = true, handler: (Req, Account?, List<String>) -> Resp) {
        routes.add(Route(method, Regex("^" + path.replace("{}", "([^/]+)") + "$"), auth, handler))
    }

    fun handle(req: Req, path: String): Resp {
        for (r in routes) {
            if (r.method != req.method && !(r.method == "GET" && req.method == "HEAD")) continue
            val m = r.pattern.find(path) ?: continue
            val account = state.account(req.bearer)
            if (r.auth && account == null) {
                return if (req.bearer == null) Resp.error(401, "missing_token", "No session token was sent.")
                else Resp.error(401, "invalid_token", "The session token is unknown or expired.")
            }
            return r.handler(req, account, m.groupValues.drop(1))
        }
        return Resp.notFound("endpoint ${req.method} $path")
    }

    init {
        // ---- sessions and accounts ----
        on("POST", "sessions", auth = false) { req, _, _ ->
            val account = state.newAccount()
            storeDevice(account, req.json)
            Resp.ok(mapOf("token" to state.newSession(account)))
        }
        on("GET", "sessions") { _, a, _ -> Resp.ok(syncStatus(a!!)) }
        on("POST", "sessions/sync") { req, a, _ -> storeDevice(a!!, req.json); Resp.ok(syncStatus(a)) }
        // signing out is idempotent: a session deleted before (or with its account) is gone as asked
        on("DELETE", "sessions", auth = false) { req, a, _ ->
            state.sessions.remove(req.bearer)
            if (a != null && !a.registered && a.id !in state.sessions.values) state.accounts.remove(a.id)
            Resp.ok(true)
        }
        on("GET", "user") { req, a, _ ->
            if (!a!!.registered) Resp.error(404, "not_registered", "This session belongs to no registered user.")
            else Resp.ok(user(req, a, null), a.version("user"))
        }
        on("POST", "user/register") { req, a, _ -> register(req, a!!) }
        on("POST", "user/login") { req, a, _ -> login(req, a!!) }
        on("POST", "user/social-login") { req, a, _ -> socialLogin(req, a!!) }
        on("POST", "user/request_password_reset", auth = false) { req, _, _ ->
            val login = req.json.str("login")?.trim().orEmpty()
            val account = state.findLogin(login)
            if (account == null) Resp.error(404, "not_found", "There is no account with this name or e-mail address.")
            else {
                account.resetToken = randomToken(12)
                println("stubserver: password reset requested for ${account.email}: token ${account.resetToken}")
                Resp.ok(true)
            }
        }
        on("POST", "user/delete") { req, a, _ ->
            val pw = req.json.str("password")
            if (a!!.registered && !a.checkPassword(pw)) {
                Resp.error(403, "invalid_password", "The password is wrong.")
            } else {
                state.deletionReasons.add(req.json.str("reason").orEmpty())
                state.deleteAccount(a)
                Resp.ok(true)
            }
        }

        // ---- settings and popups ----
        on("GET", "sessions/settings") { _, a, _ -> Resp.ok(settings(a!!), a.version("settings")) }
        on("POST", "sessions/settings") { req, a, _ -> updateSettings(req.json, a!!) }
        on("GET", "sessions/popups") { req, a, _ ->
            Resp.ok(mapOf("popups" to data.popups.filter { it.str("id") !in a!!.popupsSeen }.map { content.popup(req, it) }))
        }
        on("POST", "sessions/popups/{}") { _, a, (name) ->
            if (data.popups.none { it.str("id") == name }) Resp.notFound("popup") else { a!!.popupsSeen.add(name); Resp.ok(true) }
        }

        // ---- tracks ----
        on("GET", "tracks") { _, a, _ ->
            Resp.ok(a!!.tracks.values.map { it.without("segments") }, a.version("tracks"))
        }
        on("GET", "tracks/{}") { _, a, (id) -> a!!.tracks[id]?.let { Resp.ok(it, it.str("version")) } ?: Resp.notFound("track") }
        on("POST", "tracks") { req, a, _ -> uploadTrack(req, a!!) }
        on("DELETE", "tracks/{}") { _, a, (id) ->
            if (a!!.tracks.remove(id) != null) a.bump("tracks")
            Resp.ok(true)
        }
        on("POST", "tracks/request-track-plausibilization/{}") { _, a, (id) -> plausibilize(a!!, id) }
        on("POST", "live_location/{}") { req, a, (uuid) ->
            a!!.liveLocations[uuid] = req.json.with("received_at" to isoDate(Instant.now()))
            Resp.ok(true)
        }
        on("GET", "heatmaps/stats") { req, a, _ -> Resp.ok(heatmapStats(a!!, req.query["type"] ?: "all_time"), "heat-" + a.version("tracks")) }
        on("GET", "heatmaps/image") { _, a, _ ->
            Resp(200, "image/jpeg", content.images.heatmap(a!!.tracks.values), mapOf("ETag" to "heat-" + a.version("tracks")))
        }

        // ---- favourites, custom routes, ping points, reviews ----
        on("GET", "favorites") { _, a, _ -> Resp.ok(a!!.favorites.values.toList(), a.version("favorites")) }
        on("POST", "favorites") { req, a, _ -> upsert(req, a!!, a.favorites, "favorites", listOf("lat", "lon", "name", "summary", "source_id")) }
        on("DELETE", "favorites/{}") { _, a, (id) -> delete(a!!, a.favorites, "favorites", id) }
        on("GET", "custom_routes") { _, a, _ -> Resp.ok(a!!.customRoutes.values.toList(), a.version("custom_routes")) }
        on("GET", "custom_routes/{}") { _, a, (id) -> a!!.customRoutes[id]?.let { Resp.ok(it, it.str("version")) } ?: Resp.notFound("custom route") }
        on("POST", "custom_routes") { req, a, _ -> uploadCustomRoute(req, a!!) }
        on("DELETE", "custom_routes/{}") { _, a, (id) -> delete(a!!, a.customRoutes, "custom_routes", id) }
        on("GET", "ping/points") { _, a, _ -> Resp.ok(a!!.pingPoints.values.toList(), a.version("ping_points")) }
        on("GET", "ping/points/{}") { _, a, (id) -> a!!.pingPoints[id]?.let { Resp.ok(it, it.str("version")) } ?: Resp.notFound("ping point") }
        on("POST", "ping/points") { req, a, _ ->
            val category = req.json.str("category_id")
            if (category != null && data.pingCategories.none { it.str("id") == category }) Resp.error(400, "unknown_category", "The ping category $category is unknown.")
            else upsert(req, a!!, a.pingPoints, "ping_points", emptyList())
        }
        on("DELETE", "ping/points/{}") { _, a, (id) -> delete(a!!, a.pingPoints, "ping_points", id) }
        on("POST", "feedback") { req, a, _ ->
            val rating = req.json.int("rating")
            if (rating != null && rating !in 1..5) Resp.error(400, "invalid_rating", "The rating must be 1 to 5.")
            else { a!!.reviews.add(req.json.with("received_at" to isoDate(Instant.now()))); Resp.ok(true) }
        }

        // ---- subscriptions ----
        on("GET", "subscriptions") { _, a, _ -> Resp.ok(currentSubscription(a!!), a.version("subscriptions")) }
        on("POST", "subscriptions") { req, a, _ -> enableSubscription(req.json, a!!) }

        // ---- routing ----
        on("POST", "routing") { req, _, _ -> content.routing(req) }
        on("GET", "routing/tracks/{}") { _, a, (id) -> a!!.tracks[id]?.let { content.routeForTrack(it) } ?: Resp.notFound("track") }
        on("POST", "routing/reroute") { req, _, _ -> content.reroute(req) }

        // ---- content of the server's own data ----
        on("GET", "events/joined") { req, a, _ -> val events = joinedEvents(req, a!!); Resp.ok(events, events["version"] as String) }
        content.register { method, path, auth, handler -> on(method, path, auth) { req, a, groups -> handler(req, a, groups) } }
    }

    // ---- sessions ----

    private fun storeDevice(a: Account, device: JsonObject) {
        val id = device.str("device_uuid") ?: device.str("os_identifier") ?: "device"
        a.devices[id] = device.with("updated_at" to isoDate(Instant.now()))
    }

    fun syncStatus(a: Account): Map<String, Any?> = mapOf(
        "tracks_version" to a.version("tracks"),
        "user_version" to if (a.registered) a.version("user") else null,
        "joined_events_version" to joinedEvents(null, a)["version"],
        "timeline_version" to data.versions["events"],
        "settings_version" to a.version("settings"),
        "layers_version" to data.versions["layers"] + "." + data.versions["tours"],
        "free_areas_version" to data.versions["areas"],
        "subscriptions_version" to a.version("subscriptions"),
        "favorites_version" to a.version("favorites"),
        "market_products_version" to data.versions["offers"],
        "map_styles_version" to data.versions["styles"],
        "ping_categories_version" to data.versions["ping_categories"],
        "ping_points_version" to a.version("ping_points"),
        "offers_version" to data.versions["offers"],
        "custom_routes_version" to a.version("custom_routes"),
    )

    private fun user(req: Req, a: Account, token: String?): Map<String, Any?> = mapOf(
        "version" to a.version("user"),
        "client_timestamp" to isoDate(Instant.now()),
        "username" to a.username,
        "email" to a.email,
        "description" to a.description,
        "description_version" to a.descriptionVersion,
        "current_background" to 0,
        "current_background_version" to null,
        "current_background_url" to req.img("background-0"),
        "avatar_url" to req.icon("avatar-" + a.username),
        "sign_up_for_newsletter" to a.newsletter,
        "sign_up_for_newsletter_version" to a.newsletterVersion,
        "confirmed" to a.registered,
        "has_freemium_area" to (settings(a).dbl("freemium_lat") != null),
        "is_private_email" to a.privateEmail,
        "token" to token,
    )

    private fun register(req: Req, a: Account): Resp {
        val b = req.json
        val username = b.str("username")?.trim().orEmpty()
        val email = b.str("email")?.trim().orEmpty()
        val password = b.str("password").orEmpty()
        if (a.registered) return Resp.error(400, "already_registered", "This session already belongs to ${a.username}.")
        val errors = mutableListOf<Pair<String, String>>()
        if (b.bool("tos_confirmed") != true) errors.add("tos_not_confirmed" to "Please accept the terms of service.")
        if (username.length < 3) errors.add("username_invalid" to "The user name needs at least 3 characters.")
        else if (state.accounts.values.any { it.username.equals(username, true) }) errors.add("username_not_unique" to "This user name is taken.")
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) errors.add("email_invalid" to "This is no valid e-mail address.")
        else if (state.accounts.values.any { it.email.equals(email, true) }) errors.add("email_not_unique" to "There already is an account with this e-mail address.")
        if (password.length < 6) errors.add("password_too_short" to "The password needs at least 6 characters.")
        if (errors.isNotEmpty()) return Resp.errors(400, errors)
        a.username = username
        a.email = email
        a.setPassword(password)
        a.newsletter = b.bool("sign_up_for_newsletter") ?: false
        a.newsletterVersion = a.newItemVersion()
        a.bump("user")
        return Resp.ok(user(req, a, req.bearer), a.version("user"))
    }

    private fun login(req: Req, a: Account): Resp {
        val login = req.json.str("login")?.trim().orEmpty()
        if (a.registered) return Resp.error(400, "already_logged_in", "This session is already signed in as ${a.username}.")
        val target = state.findLogin(login)
            ?: return if (login.contains("@")) Resp.error(404, "email_unknown", "There is no account with this e-mail address.")
            else Resp.error(404, "username_unknown", "There is no account with this user name.")
        if (!target.checkPassword(req.json.str("password"))) return Resp.error(400, "invalid_password", "The password is wrong.")
        return signInto(req, a, target)
    }

    /** Binds the session to [target], keeping what the anonymous account had stored. */
    private fun signInto(req: Req, anonymous: Account, target: Account): Resp {
        state.merge(anonymous, target)
        state.sessions[req.bearer!!] = target.id
        if (anonymous !== target && anonymous.id !in state.sessions.values) state.accounts.remove(anonymous.id)
        return Resp.ok(user(req, target, req.bearer), target.version("user"))
    }

    private fun socialLogin(req: Req, a: Account): Resp {
        val b = req.json
        val claims = try {
            val parts = b.str("identity_provider_token")!!.split(".")
            require(parts.size == 3)
            parseJson(String(Base64.getUrlDecoder().decode(parts[1].padEnd((parts[1].length + 3) / 4 * 4, '=')), Charsets.UTF_8)).obj!!
        } catch (e: Exception) {
            return Resp.error(400, "invalid_identity_token", "The sign-in token of the identity provider could not be read.")
        }
        val subject = (claims.str("iss") ?: "idp") + ":" + (claims.str("sub") ?: return Resp.error(400, "invalid_identity_token", "The sign-in token names no user."))
        val email = claims.str("email")
        if (a.registered) return Resp.error(400, "already_logged_in", "This session is already signed in as ${a.username}.")
        val known = state.accounts.values.firstOrNull { it.socialSubject == subject }
            ?: email?.let { e -> state.accounts.values.firstOrNull { it.registered && it.email.equals(e, true) } }
        if (known != null) {
            known.socialSubject = subject
            return signInto(req, a, known)
        }
        // a new user: this anonymous account becomes it
        val base = listOfNotNull(b.str("first_name"), b.str("last_name")).joinToString("").filter { it.isLetterOrDigit() }
            .ifEmpty { email?.substringBefore("@") ?: "user" }
        var name = base
        var n = 1
        while (state.accounts.values.any { it.username.equals(name, true) }) name = base + (++n)
        a.username = name
        a.email = email
        a.socialSubject = subject
        a.privateEmail = email?.endsWith("privaterelay.appleid.com") == true
        a.newsletter = b.bool("sign_up_for_newsletter") ?: false
        a.newsletterVersion = a.newItemVersion()
        a.bump("user")
        return Resp.ok(user(req, a, req.bearer), a.version("user"))
    }

    // ---- settings ----

    private val settingFields = listOf("hidden_tags", "statistics_order", "profile_elements_order", "hidden_timeline_group_ids",
        "community_radius", "freemium_lat", "freemium_lon")

    fun settings(a: Account): JsonObject {
        val s = a.settings ?: obj(
            "hidden_tags" to emptyList<String>(), "statistics_order" to emptyList<String>(),
            "profile_elements_order" to emptyList<String>(), "hidden_timeline_group_ids" to emptyList<String>(),
            "community_radius" to 25, "freemium_lat" to null, "freemium_lon" to null, "freemium_area_resets_left" to 3,
        ).also { a.settings = it } // a setting gets its version when it is first set
        return s.with("email" to a.email, "version" to a.version("settings"))
    }

    private fun updateSettings(incoming: JsonObject, a: Account): Resp {
        val before = settings(a)
        // a setting sent without a version was never received: it does not replace one set before (with a version)
        val unseen = settingFields.filter { incoming.str("${it}_version") == null && before.str("${it}_version") != null }
        val sent = JsonObject(incoming.filterKeys { (it in settingFields && it !in unseen) || it.endsWith("_version") }.filterValues { it !is JsonNull } +
            incoming.filterKeys { (it == "freemium_lat" || it == "freemium_lon") && it !in unseen })
        val (merged, changed) = mergeVersioned(before, sent, settingFields.filter { sent.containsKey(it) }, a.newItemVersion())
        val hadArea = before.dbl("freemium_lat") != null
        val areaChanged = merged["freemium_lat"] != before["freemium_lat"] || merged["freemium_lon"] != before["freemium_lon"]
        var result = merged
        if (areaChanged && hadArea) {
            val left = before.int("freemium_area_resets_left") ?: 0
            if (left <= 0) return Resp.error(400, "no_freemium_area_resets_left", "The free area cannot be moved any more.", before)
            result = result.with("freemium_area_resets_left" to left - 1)
        }
        a.settings = result.without("email", "version")
        if (changed) {
            a.bump("settings")
            if (hadArea != (result.dbl("freemium_lat") != null)) a.bump("user")
        }
        return Resp.ok(settings(a), a.version("settings"))
    }

    // ---- stored items ----

    private fun upsert(req: Req, a: Account, store: MutableMap<String, JsonObject>, entity: String, fields: List<String>): Resp {
        val incoming = req.json
        val id = incoming.str("uuid") ?: return Resp.error(400, "missing_uuid", "The item has no uuid.")
        val (merged, changed) = mergeVersioned(store[id], incoming, fields, a.newItemVersion(), keep = setOf("client_timestamp", "creation_time"))
        var item = merged
        if (changed || store[id] == null) {
            item = item.with("version" to a.newItemVersion())
            if (entity == "favorites" && item.str("creation_time") == null) item = item.with("creation_time" to isoDate(Instant.now()))
            store[id] = item
            a.bump(entity)
        }
        return Resp.ok(store[id], store[id]!!.str("version"))
    }

    /** Deleting is idempotent: an item deleted before is gone as asked. */
    private fun delete(a: Account, store: MutableMap<String, JsonObject>, entity: String, id: String): Resp {
        if (store.remove(id) != null) a.bump(entity)
        return Resp.ok(true)
    }

    // ---- tracks ----

    private fun points(track: JsonObject) = track.objects("segments").flatMap { it.objects("points") }

    private fun uploadTrack(req: Req, a: Account): Resp {
        var incoming = req.json
        val id = incoming.str("uuid") ?: return Resp.error(400, "missing_uuid", "The track has no uuid.")
        if (incoming["segments"] == null || incoming["segments"] is JsonNull) incoming = incoming.without("segments")
        val stored = a.tracks[id]
        val (merged, changed) = mergeVersioned(stored, incoming, listOf("name", "is_favorite", "tags"), a.newItemVersion(),
            keep = setOf("current_time", "timezone_offset", "is_not_a_bike_track"))
        if (changed || stored == null) {
            a.tracks[id] = withComputedTrackFields(merged).with("version" to a.newItemVersion())
            a.bump("tracks")
        }
        return Resp.ok(a.tracks[id], a.tracks[id]!!.str("version"))
    }

    /** Fills what the client left out from the track's points: distance, riding time, climb, the place. */
    private fun withComputedTrackFields(t: JsonObject): JsonObject {
        val pts = points(t)
        if (pts.size < 2) return t
        var dist = 0.0; var up = 0.0; var down = 0.0
        for (i in 1 until pts.size) {
            val p = pts[i - 1]; val q = pts[i]
            dist += distanceM(p.dbl("lat")!!, p.dbl("lon")!!, q.dbl("lat")!!, q.dbl("lon")!!)
            val dz = ((q.int("altitude") ?: 0) - (p.int("altitude") ?: 0)).toDouble()
            if (dz > 0) up += dz else down -= dz
        }
        val seconds = t.objects("segments").sumOf { s ->
            val a = parseDate(s.str("start_time")); val b = parseDate(s.str("end_time"))
            if (a != null && b != null) (b.epochSecond - a.epochSecond).coerceAtLeast(0) else 0L
        }
        val first = pts.first()
        return t.with(
            "distance_meters" to (t.int("distance_meters") ?: dist.toInt()),
            "duration_seconds" to (t.int("duration_seconds") ?: seconds.toInt()),
            "climb_meters" to (t.int("climb_meters") ?: up.toInt()),
            "descent_meters" to (t.int("descent_meters") ?: down.toInt()),
            "geographical_place" to (t.str("geographical_place") ?: content.placeName(first.dbl("lat")!!, first.dbl("lon")!!)),
        )
    }

    /** Checks that a track can have been ridden by bike (its speeds) and records the finding on the track. */
    private fun plausibilize(a: Account, id: String): Resp {
        val t = a.tracks[id] ?: return Resp.error(404, "not_found", "The track was not found.", false)
        val meters = t.int("distance_meters") ?: 0
        val seconds = t.int("duration_seconds") ?: 0
        val pts = points(t)
        val fastest = pts.mapNotNull { it.dbl("speed") }.maxOrNull() ?: 0.0
        val avgKmh = if (seconds > 0) meters / seconds.toDouble() * 3.6 else 0.0
        val notBike = avgKmh > 45 || fastest > 25 // m/s: 90 km/h
        if (t.bool("is_not_a_bike_track") != notBike) {
            a.tracks[id] = t.with("is_not_a_bike_track" to notBike, "version" to a.newItemVersion())
            a.bump("tracks")
        }
        return Resp.ok(true)
    }

    private fun heatmapStats(a: Account, type: String): List<Map<String, Any?>> {
        val now = Instant.now()
        val tracks = a.tracks.values.filter { it.bool("is_not_a_bike_track") != true }.filter { t ->
            val start = parseDate(t.str("start_time")) ?: return@filter true
            when (type) {
                "last_30_days" -> start.isAfter(now.minusSeconds(30L * 86400))
                "this_year" -> start.atZone(ZoneOffset.UTC).year == now.atZone(ZoneOffset.UTC).year
                else -> true
            }
        }
        return tracks.groupBy { parseDate(it.str("start_time"))?.atZone(ZoneOffset.UTC)?.year ?: 0 }.toSortedMap().map { (_, ts) ->
            val meters = ts.sumOf { it.int("distance_meters") ?: 0 }
            val seconds = ts.sumOf { it.int("duration_seconds") ?: 0 }
            mapOf("amount" to ts.size, "meters" to meters, "seconds" to seconds, "mps" to if (seconds > 0) meters.toFloat() / seconds else null)
        }
    }

    /** Challenges of the data joined by riding: a track starting inside the challenge area within its dates. */
    fun joinedEvents(req: Req?, a: Account): Map<String, Any?> {
        val now = Instant.now()
        val active = mutableListOf<Map<String, Any?>>()
        val archived = mutableListOf<Map<String, Any?>>()
        for (c in data.events.objects("challenges")) {
            val from = data.date(c.str("starts_at")) ?: Instant.MIN
            val to = data.date(c.str("ends_at")) ?: Instant.MAX
            val rides = a.tracks.values.filter { t ->
                val start = parseDate(t.str("start_time"))
                val p = points(t).firstOrNull()
                start != null && !start.isBefore(from) && !start.isAfter(to) && t.bool("is_not_a_bike_track") != true &&
                    p != null && inWkt(c.str("geographic_area"), p.dbl("lat")!!, p.dbl("lon")!!)
            }
            if (rides.isEmpty()) continue
            val meters = rides.sumOf { it.int("distance_meters") ?: 0 }
            if (to.isBefore(now)) {
                archived.add(mapOf("id" to c.str("id"), "title" to c.str("title"), "color" to c.str("color"),
                    "icon_url" to req?.icon(c.str("icon") ?: "event"), "web_url" to req?.page(c.str("page") ?: "event"),
                    "year" to to.atZone(ZoneOffset.UTC).year, "index" to archived.size))
            } else {
                active.add(mapOf("id" to c.str("id"), "title" to c.str("title"), "color" to c.str("color"),
                    "header_url" to req?.img(c.str("header") ?: "event"), "web_url" to req?.page(c.str("page") ?: "event"),
                    "badge_description" to c.str("badge_description"),
                    "badges" to c.objects("badges").filter { (it.int("min_meters") ?: 0) <= meters }.map {
                        mapOf("title" to it.str("title"), "icon_url" to req?.icon(it.str("icon") ?: "badge"), "text_color" to it.str("text_color"))
                    }))
            }
        }
        val version = "events-" + Integer.toHexString((active.toString() + archived.toString()).hashCode())
        return mapOf("active" to active, "hall_of_fame" to archived, "version" to version)
    }

    // ---- custom routes ----

    private fun uploadCustomRoute(req: Req, a: Account): Resp {
        val incoming = req.json
        val id = incoming.str("uuid") ?: return Resp.error(400, "missing_uuid", "The route has no uuid.")
        val stored = a.customRoutes[id]
        val (merged, changed) = mergeVersioned(stored, incoming, listOf("name", "routing"), a.newItemVersion(),
            keep = setOf("client_timestamp"))
        if (!changed && stored != null) return Resp.ok(stored, stored.str("version"))
        val routing = merged["routing"].obj ?: return Resp.error(400, "missing_routing", "The route has no routing options.")
        val route = content.customRoute(routing)
            ?: return Resp.error(400, "no_route_found", "No route could be found between these points.")
        val out = mapOf(
            "uuid" to id,
            "name" to (merged.str("name") ?: "Route"),
            "name_version" to merged.str("name_version"),
            "modification_time" to isoDate(Instant.now()),
            "routing" to routing,
            "routing_version" to merged.str("routing_version"),
            "version" to a.newItemVersion(),
            "preview_image_url" to req.url("static/route/$id.png"),
            "route" to route,
        )
        a.customRoutes[id] = j(out).obj!!
        a.bump("custom_routes")
        return Resp.ok(a.customRoutes[id], out["version"] as String)
    }

    // ---- subscriptions ----

    private fun currentSubscription(a: Account): Map<String, Any?> {
        val p = a.purchases.values.maxByOrNull { it.end }
        return mapOf("end_date" to p?.end?.let { isoDate(it) }, "sku" to p?.sku,
            "eligible_for_subscription_yearly_offer_1_until" to null,
            "splash_screen_image_url" to null, "profile_background_logo_url" to null)
    }

    /**
     * Records the purchase sent, once the store (the billing stand-in's) confirms it; it runs a month or a year from
     * when it was first recorded, by its product.
     */
    private fun enableSubscription(b: JsonObject, a: Account): Resp {
        val token = b.str("order_token")?.trim().orEmpty()
        val pkg = b.str("package_name")?.trim().orEmpty()
        if (token.isEmpty() || pkg.isEmpty()) return Resp.error(400, "invalid_purchase", "The purchase has no order token or package name.")
        if (b.str("store") != "play") return Resp.error(400, "unsupported_store", "Only purchases of the store \"play\" are accepted.")
        // the store is asked, as Play's developer API would be: only a purchase it holds counts
        if (!TestStore.hasPurchase(pkg, token)) return Resp.error(400, "invalid_purchase", "The store has no such purchase.")
        val products = data.offers.objects("subscription_products")
        val offerId = b.str("offer_id")
        val product = products.firstOrNull { it.str("period").equals(b.str("initial_period"), true) }
            ?: products.firstOrNull { p -> offerId != null && offerId in p.strings("offer_ids") }
            ?: products.first()
        val owner = state.accounts.values.firstOrNull { token in it.purchases }
        val purchase = owner?.purchases?.remove(token)?.also { if (owner !== a) owner.bump("subscriptions") } ?: run {
            val start = Instant.now()
            val end = start.atZone(ZoneOffset.UTC).let { if (product.str("period") == "P1Y") it.plusYears(1) else it.plusMonths(1) }.toInstant()
            Purchase(token, pkg, product.str("sku")!!, product.str("period")!!, start, end, offerId, b.str("order_id"))
        }
        a.purchases[token] = purchase
        a.bump("subscriptions")
        return Resp.ok(currentSubscription(a), a.version("subscriptions"))
    }
}
