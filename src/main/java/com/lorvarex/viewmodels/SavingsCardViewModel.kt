/*
 * Exposes the partner program's savings cards narrowed to PharmacyCard, one decoded bitmap per
 * card in the same order, and the card on the carousel's current page. The page position starts at
 * 0 and is updated by the UI, and selectedCard follows it.
 */
package com.lorvarex.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.savingscards.PharmacyCard
import com.lorvarex.util.BitmapUtil

class SavingsCardViewModel : ViewModel() {

    val pharmacyCards : LiveData<List<PharmacyCard>> = Transformations.map(PartnerProgramManager.savingsCards) { savingsCardList ->
        savingsCardList.filterIsInstance(PharmacyCard::class.java)
    }
    val cardBitmaps : LiveData<List<Bitmap>> = Transformations.map(pharmacyCards) {
        it.map {
            BitmapUtil.decodeBitmap(it.cardImage)
        }
    }

    var supportPhoneNumber: String? = null

    val carouselPagePosition =  MutableLiveData<Int>().apply { value = 0 }

    /**
     * Reads pharmacyCards' current value when the position changes, so a position past the end, or
     * one set before the cards load, gives null.
     */
    val selectedCard = Transformations.switchMap(carouselPagePosition) { currentPosition ->
        MutableLiveData(pharmacyCards.value?.elementAtOrNull(currentPosition))
    }

}
