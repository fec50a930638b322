/*
 * Inflates a trip summary row and fills it with formatted distance, duration, arrival time and up
 * to three legs: walking start, bike and walking end. fillLayout writes each text through the
 * FormattingComponent, then checkForNewLayout reads those texts back to choose which legs show and
 * rewires their constraints so duration sits before the first visible leg. When asked, icons are
 * then tinted as progress, which reads the visibilities just set.
 */
package org.tallemex.ui.bikesharing

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import coil.load
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.getColorFromAttr

class BikeSharingConstraintLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val parentContainer: ConstraintLayout
    private val distance: AppCompatTextView
    private val duration: AppCompatTextView
    private val arrival: AppCompatTextView
    private val walkingTimeStart: AppCompatTextView
    private val walkingTimeEnd: AppCompatTextView
    private val bikeTime: AppCompatTextView
    private val walkingDistanceStart: AppCompatTextView
    private val walkingDistanceEnd: AppCompatTextView
    private val bikeDistance: AppCompatTextView
    private val lineDashEnd: View
    private val lineDashStart: View
    private val lineBigOne: View
    private val lineBigTwo: View
    private val walkingIconStart: AppCompatImageView
    private val walkingIconEnd: AppCompatImageView
    private val bikeIcon: AppCompatImageView


    init {
        // Inflating with attachToRoot true adds the layout's children directly to this view, which
        // lets the findViewById calls below resolve them.
        LayoutInflater.from(context)
            .inflate(
                R.layout.constraint_layout_bike_sharing,
                this,
                true
            )

        parentContainer = findViewById(R.id.parent_container)
        distance = findViewById(R.id.tvDistanceBS)
        duration = findViewById(R.id.tvDurationBS)
        arrival = findViewById(R.id.tv_arrivalTime)
        walkingTimeStart = findViewById(R.id.tv_walkingTimeStart)
        walkingTimeEnd = findViewById(R.id.tv_walkingTimeEnd)
        bikeTime = findViewById(R.id.tv_bikeTime)
        walkingDistanceStart = findViewById(R.id.tv_walkingDistanceStart)
        walkingDistanceEnd = findViewById(R.id.tv_walkingDistanceEnd)
        bikeDistance = findViewById(R.id.tv_bikeDistance)
        lineDashEnd = findViewById(R.id.line_end)
        lineDashStart = findViewById(R.id.line_start)
        lineBigOne = findViewById(R.id.line_big_one)
        lineBigTwo = findViewById(R.id.line_big_two)
        walkingIconStart = findViewById(R.id.iv_walking_start)
        walkingIconEnd = findViewById(R.id.iv_walking_end)
        bikeIcon = findViewById(R.id.iv_bike)

        walkingIconStart.load(R.drawable.ic_walking)
        bikeIcon.load(R.drawable.ic_cyclist_14dp)
        walkingIconEnd.load(R.drawable.ic_walking)
    }

    /**
     * Writes all texts, then re-derives the leg layout from them. A null leg value leaves its text
     * empty, which hides that leg; the walking time texts instead come from
     * formatWalkingDistanceToTime, whose handling of null decides whether those legs show.
     */
    fun fillLayout(
        formattingComponent: FormattingComponent,
        distance: Int,
        duration: Long,
        arrival: Long,
        walkingTimeStart: Int?,
        bikeTime: Int?,
        walkingTimeEnd: Int?,
        walkingDistanceStart: Int?,
        bikeDistance: Int?,
        walkingDistanceEnd: Int?,
        useIconsAsProgressBar: Boolean = false
    ) {
        this.distance.text = formattingComponent.formatAsRoundedDistanceString(distance)
        this.duration.text = formattingComponent.formatAsDurationTextString(
            duration
        )
        this.arrival.text = formattingComponent.getArrivalTime(arrival)
        this.walkingTimeStart.text = formattingComponent.formatWalkingDistanceToTime(walkingTimeStart)
        this.walkingTimeEnd.text = formattingComponent.formatWalkingDistanceToTime(walkingTimeEnd)
        // bikeTime is multiplied by 1000 before formatting while duration is passed unchanged,
        // e.g. bikeTime 90 is formatted as 90000L; null leaves the text null.
        this.bikeTime.text =
            bikeTime?.let {
                formattingComponent.formatAsDurationTextString(
                    it * 1000L
                )
            }
        this.walkingDistanceStart.text =
            walkingDistanceStart?.let { formattingComponent.formatAsRoundedDistanceString(it) }
        this.walkingDistanceEnd.text =
            walkingDistanceEnd?.let { formattingComponent.formatAsRoundedDistanceString(it) }
        this.bikeDistance.text =
            bikeDistance?.let { formattingComponent.formatAsRoundedDistanceString(it) }

        // Must follow the text assignments above because it decides each leg's visibility from the
        // text views, not from the parameters.
        checkForNewLayout()

        // Runs after checkForNewLayout since the first icon to tint is chosen by the visibilities
        // it just set.
        if (useIconsAsProgressBar) {
            colorVisibleIconsAccordingToProgress(
                walkingDistanceStart,
                bikeDistance
            )
        }
    }

    /**
     * INVISIBLE keeps the views' space. checkForNewLayout sets both big lines to VISIBLE or GONE
     * on every fill, so hiding them here only lasts until the next fillLayout unless called again
     * after it.
     */
    fun setShowArrivalTime(show: Boolean) {
        listOf(lineBigOne, lineBigTwo, arrival).forEach { view ->
            view.visibility = if (!show) View.INVISIBLE else View.VISIBLE
        }
    }


    /**
     * Recomputes visibility and constraints on each call; dash lines are reset to VISIBLE first
     * and hidden per case, so a leg hidden by an earlier fill returns once its texts do. Example:
     * walking start and walking end set, no bike: duration's end meets walkingTimeStart's start,
     * walkingTimeStart's end aligns with walkingTimeEnd's end, and walkingTimeEnd starts at
     * walkingTimeStart's end.
     */
    private fun checkForNewLayout() {

        // a section is shown only when both its time and distance texts are filled
        val hasWalkingStart = !walkingTimeStart.text.isNullOrEmpty() && !walkingDistanceStart.text.isNullOrEmpty()
        val hasBike = !bikeDistance.text.isNullOrEmpty() && !bikeTime.text.isNullOrEmpty()
        val hasWalkingEnd = !walkingDistanceEnd.text.isNullOrEmpty() && !walkingTimeEnd.text.isNullOrEmpty()
        val hasAnySection = hasWalkingStart || hasBike || hasWalkingEnd

        lineDashStart.visibility = View.VISIBLE
        lineDashEnd.visibility = View.VISIBLE
        lineBigTwo.visibility = if (hasAnySection) View.VISIBLE else View.GONE
        lineBigOne.visibility = if (hasAnySection) View.VISIBLE else View.GONE

        // With no legs, duration's end is tied to the parent's end so it no longer depends on a
        // leg view.
        if (!hasAnySection) {
            newEndToEndConstraint(duration, parentContainer)
        }


        if (hasWalkingStart) {
            walkingTimeStart.visibility = View.VISIBLE
            walkingDistanceStart.visibility = View.VISIBLE
            walkingIconStart.visibility = View.VISIBLE

            // The first visible leg becomes the target for lineBigTwo's end and duration's end,
            // placing both just before it; the bike and walking end branches repeat this when they
            // are first.
            newEndToStartConstraint(lineBigTwo, walkingIconStart)
            newEndToStartConstraint(duration, walkingTimeStart)

            if (hasBike) {
                newEndToEndConstraint(walkingTimeStart, bikeTime)
            }

            if (!hasBike && hasWalkingEnd) {
                newEndToEndConstraint(walkingTimeStart, walkingTimeEnd)
            }
            // Walking start alone closes the row at the parent's end, and lineDashStart is hidden.
            if (!hasWalkingEnd && !hasBike) {
                newEndToEndConstraint(walkingTimeStart, parentContainer)
                lineDashStart.visibility = View.GONE
            }

        } else {
            walkingTimeStart.visibility = View.GONE
            walkingDistanceStart.visibility = View.GONE
            walkingIconStart.visibility = View.GONE
            lineDashStart.visibility = View.GONE
        }

        if (hasBike) {
            bikeIcon.visibility = View.VISIBLE
            bikeDistance.visibility = View.VISIBLE
            bikeTime.visibility = View.VISIBLE

            // With walking start present, the bike leg chains after it; otherwise bike is first
            // and takes duration's and lineBigTwo's anchors, its time view's start also tied to
            // duration's end.
            if (hasWalkingStart) {
                newStartToEndConstraint(bikeTime, walkingTimeStart)
            } else {
                newEndToStartConstraint(duration, bikeTime)
                newStartToEndConstraint(bikeTime, duration)
                newEndToStartConstraint(lineBigTwo, bikeIcon)
            }

            if (hasWalkingEnd) {
                newEndToEndConstraint(bikeTime, walkingTimeEnd)
            } else {
                newEndToEndConstraint(bikeTime, parentContainer)
            }

        } else {
            bikeIcon.visibility = View.GONE
            bikeDistance.visibility = View.GONE
            bikeTime.visibility = View.GONE
        }

        if (hasWalkingEnd) {
            walkingIconEnd.visibility = View.VISIBLE
            walkingTimeEnd.visibility = View.VISIBLE
            walkingDistanceEnd.visibility = View.VISIBLE

            // walkingTimeEnd starts after the closest visible leg before it: bike if shown, else
            // walking start; with neither it becomes the first leg and takes duration's and
            // lineBigTwo's anchors.
            if (hasBike) {
                newStartToEndConstraint(walkingTimeEnd, bikeTime)
            }
            if (!hasBike && hasWalkingStart) {
                newStartToEndConstraint(walkingTimeEnd, walkingTimeStart)
            }

            if (!hasBike && !hasWalkingStart) {
                newEndToStartConstraint(duration, walkingTimeEnd)
                newStartToEndConstraint(walkingTimeEnd, duration)
                newEndToStartConstraint(lineBigTwo, walkingIconEnd)
            }
        } else {
            walkingDistanceEnd.visibility = View.GONE
            walkingTimeEnd.visibility = View.GONE
            walkingIconEnd.visibility = View.GONE
            // lineDashEnd is hidden only here; in every other case it keeps the VISIBLE set at the
            // top.
            lineDashEnd.visibility = View.GONE
        }
    }

    /**
     * Changes only startToEnd and keeps every other constraint from XML or earlier calls;
     * reassigning layoutParams and requestLayout trigger a new layout pass. The cast requires v to
     * carry ConstraintLayout params.
     */
    private fun newStartToEndConstraint(v: View, newStart: View) {
        val params = v.layoutParams as LayoutParams
        params.startToEnd = newStart.id
        v.layoutParams = params
        v.requestLayout()
    }

    private fun newEndToEndConstraint(v: View, newEnd: View) {
        val params = v.layoutParams as LayoutParams
        params.endToEnd = newEnd.id
        v.layoutParams = params
        v.requestLayout()
    }

    private fun newEndToStartConstraint(v: View, newEnd: View) {
        val params = v.layoutParams as LayoutParams
        params.endToStart = newEnd.id
        v.layoutParams = params
        v.requestLayout()
    }

    /**
     * Resets all three icons to the neutral color, tints the first visible one, then keeps tinting
     * later legs while the earlier ones have null or zero distance: walkingDistanceStart null or 0
     * also tints the bike icon, and bikeDistance null or 0 as well adds the walking end icon.
     * Example: start 0, bike 400 tints the first visible icon and the bike icon. These extra tints
     * ignore visibility.
     */
    private fun colorVisibleIconsAccordingToProgress(walkingDistanceStart: Int?, bikeDistance: Int?) {
        cleanImageViews()

        val firstVisibleImageView = getFirstVisibleImageView()
        firstVisibleImageView ?: return
        colorProgress(firstVisibleImageView)

        if ((walkingDistanceStart != null && walkingDistanceStart == 0) || walkingDistanceStart == null) {
            colorProgress(bikeIcon)
            if ((bikeDistance != null && bikeDistance == 0) || bikeDistance == null) {
                colorProgress(walkingIconEnd)
            }
        }
    }

    /**
     * Applies the theme attribute brandColor as both the image tint list and the wrapped
     * drawable's tint; cleanProgress does the same with the iconMedium color.
     */
    private fun colorProgress(view: AppCompatImageView) {
        view.imageTintList = ColorStateList.valueOf(
            view.context.getColorFromAttr(R.attr.brandColor)
        )
        DrawableCompat.setTint(
            DrawableCompat.wrap(view.drawable),
            view.context.getColorFromAttr(R.attr.brandColor)
        )
    }

    private fun cleanProgress(view: AppCompatImageView) {
        view.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, R.color.iconMedium)
        )
        DrawableCompat.setTint(
            DrawableCompat.wrap(view.drawable),
            ContextCompat.getColor(view.context, R.color.iconMedium)
        )
    }

    private fun cleanImageViews() {
        cleanProgress(walkingIconStart)
        cleanProgress(bikeIcon)
        cleanProgress(walkingIconEnd)
    }

    /**
     * Checks in leg order walking start, bike, walking end; null only when all three are hidden,
     * and then no icon is tinted.
     */
    private fun getFirstVisibleImageView(): AppCompatImageView? {
        if (walkingIconStart.visibility == View.VISIBLE) {
            return walkingIconStart
        } else if (bikeIcon.visibility == View.VISIBLE) {
            return bikeIcon
        } else if (walkingIconEnd.visibility == View.VISIBLE) {
            return walkingIconEnd
        }
        return null
    }
}
