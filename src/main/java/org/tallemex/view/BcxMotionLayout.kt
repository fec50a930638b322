package org.tallemex.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * A MotionLayout for the use in TalleMex.
 *
 * It provides the MotionLayout's start state as a Flow and supports restoring its state after a
 * configuration change.
 */
class BcxMotionLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs) {

    /** Whether this MotionLayout is currently in its start or its end state, as a Flow. */
    val isStartStateFlow: Flow<Boolean> get() = _isStartStateFlow.map { it == startState }

    /** The private backing field for [isStartStateFlow]. */
    private val _isStartStateFlow = MutableStateFlow(currentState)

    override fun fireTransitionCompleted() {
        super.fireTransitionCompleted()
        _isStartStateFlow.tryEmit(currentState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SaveState(super.onSaveInstanceState(), targetPosition)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as? SaveState
        if (savedState != null) {
            super.onRestoreInstanceState(savedState.superParcel)
            setProgress(savedState.progress)
        }
    }

    /**
     * Internal helper class for saving the state of the view.
     */
    private class SaveState(val superParcel: Parcelable? = null, val progress: Float) : Parcelable {
        constructor(parcel: Parcel) : this(null, parcel.readFloat())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(progress)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<SaveState> {
            override fun createFromParcel(parcel: Parcel) = SaveState(parcel)
            override fun newArray(size: Int): Array<SaveState?> = arrayOfNulls(size)
        }
    }
}
