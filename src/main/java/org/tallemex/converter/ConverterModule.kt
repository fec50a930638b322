/*
 * Declares a Koin module that registers every converter as a factory, so each injection builds a
 * new instance instead of sharing one. Two converters receive another converter from this module
 * through get(). The user converter is bound only under its Converter<User,
 * org.tallemex.model.User> interface type, so callers must ask for that type rather than the
 * concrete class.
 */
package org.tallemex.converter

import org.tallemex.api.model.session.User
import org.tallemex.converter.api.ActiveEventConverter
import org.tallemex.converter.api.ApiLayerSummaryToLayerSummaryConverter
import org.tallemex.converter.api.ApiTrackToFullTrackConverter
import org.tallemex.converter.api.ApiUserToUserConverter
import org.tallemex.converter.api.ArchivedEventConverter
import org.tallemex.converter.api.CommunityEventDetailsConverter
import org.tallemex.converter.api.CommunityEventLocationConverter
import org.tallemex.converter.api.FullTrackToApiTrackConverter
import org.tallemex.converter.api.NestedTimelineEventConverter
import org.tallemex.converter.api.TimelineEventActionConverter
import org.tallemex.converter.api.TimelineEventConverter
import org.tallemex.converter.api.TimelineEventDetailConverter
import org.tallemex.converter.api.TimelineEventWithChildrenConverter
import org.tallemex.converter.api.TrackPointToPointConverter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The get() calls inside these lambdas run only when a converter is requested, so each dependency
 * they name has to be registered in a loaded module by then.
 */
val converterModule: Module = module {

    // Generic
    factory { TrackPointToPointConverter() }

    // API related
    factory { FullTrackToApiTrackConverter(get<TrackPointToPointConverter>()) }
    factory { ApiTrackToFullTrackConverter() }

    // Generic
    factory<Converter<User, org.tallemex.model.User>> { ApiUserToUserConverter() }
    factory { ApiLayerSummaryToLayerSummaryConverter() }

    // Event list
    factory { ActiveEventConverter() }
    factory { ArchivedEventConverter() }

    // Event detail
    factory { TimelineEventConverter() }
    factory { TimelineEventDetailConverter() }
    factory { TimelineEventActionConverter() }
    // Receives its own fresh TimelineEventConverter, because that type is registered as a factory
    // rather than a single.
    factory { TimelineEventWithChildrenConverter(get<TimelineEventConverter>()) }
    factory { NestedTimelineEventConverter() }

    // Community event detail
    factory { CommunityEventDetailsConverter() }
    factory { CommunityEventLocationConverter() }
}
