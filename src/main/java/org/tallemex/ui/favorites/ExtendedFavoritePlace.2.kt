package org.tallemex.ui.favorites

fun ExtendedFavoritePlace.sameIdAs(other: ExtendedFavoritePlace): Boolean =
    this.uuid == other.uuid

fun ExtendedFavoritePlace.equalTo(other: ExtendedFavoritePlace): Boolean {
    if (this.uuid != other.uuid) return false
    if (this.creationTime != other.creationTime) return false
    if (this.lastChange != other.lastChange) return false
    if (this.name != other.name) return false
    if (this.summary != other.summary) return false
    if (this.detailUrl != other.detailUrl) return false
    if (this.sourceId != other.sourceId) return false
    if (this.sourceType != other.sourceType) return false
    if (this.iconUrl != other.iconUrl) return false
    if (this.imageUrl != other.imageUrl) return false
    if (this.distance != other.distance) return false
    if (this.duration != other.duration) return false
    if (this.shareSubject != other.shareSubject) return false
    return true
}
