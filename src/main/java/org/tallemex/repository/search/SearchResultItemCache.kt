package org.tallemex.repository.search

import android.util.LruCache

import com.mapbox.mapboxsdk.geometry.LatLng

import org.tallemex.model.SearchResultItem

/**
 * Simple cache for SearchResultItems.
 */
class SearchResultItemCache : LruCache<LatLng, SearchResultItem>(30)
