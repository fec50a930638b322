/*
 * Turns an area id into a live area detail: setAreaId feeds _id, and switchMap switches to a new
 * repository source each time the id changes.
 */
package org.tallemex.ui.main.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import org.tallemex.model.AreaDetail
import org.tallemex.repository.offline.FreeAreaRepository

class AreaDetailViewModel(private val areaRepository: FreeAreaRepository) : ViewModel() {

    private val _id = MutableLiveData<String>()

    private val _area: LiveData<AreaDetail?> = Transformations.switchMap(_id) {
        if (it != null)
            areaRepository.getFreeArea(it)
        else
            MutableLiveData(null)
    }

    /**
     * postValue is delivered later on the main thread, so if several calls come in quickly, only
     * the last id may take effect.
     */
    fun setAreaId(id: String) = _id.postValue(id)
    val areaId: LiveData<String> get() = _id

    val area: LiveData<AreaDetail?> get() = _area

}
