package org.tallemex.repository.poi

import android.util.LruCache
import org.tallemex.model.Poi

/**
 * Caches static (i.e. not expiring) POIs in memory LRU cache.
 */
class PoiCache : LruCache<String, Poi>(30)
