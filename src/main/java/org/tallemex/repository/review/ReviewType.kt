/*
 * Result of the review check; NONE means no prompt.
 */
package org.tallemex.repository.review

enum class ReviewType {
    GOOGLE,
    INTERNAL,
    NONE
}
