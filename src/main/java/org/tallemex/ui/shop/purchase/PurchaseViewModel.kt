/*
 * Keeps the user's product choice as a single nullable Int and derives three Boolean LiveData
 * flags from it for the purchase views.
 */
package org.tallemex.ui.shop.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

class PurchaseViewModel : ViewModel() {

    /** ID of product that the user has clicked */
    private var _clickedProduct: MutableLiveData<Int?> = MutableLiveData(null)
    /**
     * distinctUntilChanged means clicking the same option twice emits only once.
     */
    val isMonthlyClicked: LiveData<Boolean> = Transformations.distinctUntilChanged(Transformations.map(_clickedProduct) {
        it == MONTHLY
    })
    val isYearlyClicked: LiveData<Boolean> = Transformations.distinctUntilChanged(Transformations.map(_clickedProduct) {
        it == YEARLY
    })

    /**
     * Becomes true after the first choice and stays true, because no shown method sets the choice
     * back to null.
     */
    val isButtonEnabled: LiveData<Boolean> = Transformations.distinctUntilChanged(Transformations.map(_clickedProduct) {
        it != null
    })

    fun setMonthlyClicked() {
        _clickedProduct.value = MONTHLY
    }

    fun setYearlyClicked() {
        _clickedProduct.value = YEARLY
    }

    /** Currently a no-op. */
    fun startPurchase() {
    }

    /**
     * Private codes stored in _clickedProduct; any value other than these two makes both click
     * flags false.
     */
    companion object {
        private const val MONTHLY = 0
        private const val YEARLY = 1
    }
}
