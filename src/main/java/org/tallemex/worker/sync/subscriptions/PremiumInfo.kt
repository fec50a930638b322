/*
 * Three possible outcomes of one subscription sync.
 */
package org.tallemex.worker.sync.subscriptions

enum class PremiumInfo {
    PREMIUM,
    NOT_PREMIUM,
    ERROR,
}
