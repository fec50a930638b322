/*
 * Exposes daily distance and CO2 goal and progress values as LiveData, each starting at a fixed
 * value, with no logic here that changes them.
 */
package org.tallemex.ui.main.bottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TrackingGoalViewModel: ViewModel() {

    var dailyGoal: MutableLiveData<Float> = MutableLiveData<Float>().apply { value = 10.0f }
    var dailyCycled: MutableLiveData<Float> = MutableLiveData<Float>().apply { value = 7.7f }

    var co2Goal: MutableLiveData<Float> = MutableLiveData<Float>().apply { value = 1.0f }
    var co2Saved: MutableLiveData<Float> = MutableLiveData<Float>().apply { value = 3.5f }

}
