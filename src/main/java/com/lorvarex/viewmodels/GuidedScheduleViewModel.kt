/*
 * Backs a date-and-time picker. The wheel positions month, day, year, hour, minute and period live
 * in MutableLiveData as indexes, and two MediatorLiveData, startDate and startTime, turn them into
 * a LocalDate and a LocalTime. Each source callback in init updates one captured local copy and
 * rebuilds the whole value, and the mediators only pull from their sources while they are
 * observed. The text values and the day list are maps over the two mediators. The AM/PM toggles
 * leave at most one of the two flags true.
 */
package com.lorvarex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.extensions.lastDayOfMonth
import org.joda.time.DateTime
import org.joda.time.IllegalFieldValueException
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

class GuidedScheduleViewModel : ViewModel() {
    
    companion object {
        @JvmField
        val yearRange: List<Int> = (LocalDate().getYear() - 5)
                .rangeTo(LocalDate().getYear() + 5)
                .toList()
        /**
         * 11 / 2 = 5, the index of the current year in yearRange.
         */
        private val defaultyear = yearRange.size/2
        
        @JvmField
        val minuteOptions: List<Int> = (0..59).toList()
        
        @JvmField
        val hourOptions: List<Int> = (1..12).toList()
    }
    
    data class GuidedSchedule(val date: LocalDate, val time: LocalTime) {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        var enabled = true
    }
    
    fun toLocalTime(hour: Int, minutes: Int, isAM: Boolean): LocalTime {
        
        // Converts a 12-hour pick to 24-hour form: hour 7 with isAM false gives 19, 12 AM gives 0.
        val newHour = hour % 12 + if(isAM) 0 else 12
        
        return LocalTime(newHour, minutes)
    }
    
    val amSelected: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    val pmSelected: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    val month = MutableLiveData<Int>()
    
    val day = MutableLiveData<Int>()
    
    val year = MutableLiveData<Int>()
    
    val hour = MutableLiveData<Int>()
    
    val minute = MutableLiveData<Int>()
    
    val period = MutableLiveData<Int>()
    
    fun toggleAm() {
        // Flips amSelected only when it already holds a value, then always clears pmSelected.
        this.amSelected.value?.apply {
            this@GuidedScheduleViewModel.amSelected.value= !this
        }
        this.pmSelected.value = false
    }
    
    fun togglePm() {
        this.pmSelected.value?.apply {
            this@GuidedScheduleViewModel.pmSelected.value = !this
        }
        this.amSelected.value = false
    }
    
    val startDate = MediatorLiveData<LocalDate>()
    
    val startTime = MediatorLiveData<LocalTime>()
    
    val startTimeText = Transformations.map(startTime) {
        // Formats in the default locale's short time style.
        val format = DateTimeFormat.shortTime()
        it.toString(format)
    }
    
    val startDateText = Transformations.map(startDate) {
        it.toString(DateTimeFormat.longDate())
    }
    
    val daysInMonth: LiveData<List<Int>?> = Transformations.map(startDate) {
        (1..it.lastDayOfMonth()).toList()
    }
    
    init {
        // postValue delivers later on the main thread; the mediators pick these values up once
        // they are observed.
        amSelected.postValue(false)
        pmSelected.postValue(false)
        
        // month and day hold zero-based indexes, and the sources below add one. year holds an
        // index into yearRange, hour one into hourOptions. period 0 means AM.
        this.month.postValue(DateTime().getMonthOfYear() - 1)
        this.day.postValue(DateTime().getDayOfMonth() - 1)
        this.year.postValue(defaultyear)
        this.hour.postValue(7)
        this.minute.postValue(0)
        this.period.postValue(0)
        
        
        // Captured by the callbacks below. Until a source fires, these start values are used, so a
        // date built before the year source fires has year 2020.
        var currentNumberOfDays: Int = 1
        var month: Int = 1
        var year : Int = 2020
        
        // Rebuilds the date from the three captured fields, so any one source change posts a full
        // date.
        val updateDate = {
            try {
                startDate.postValue(LocalDate(year, month, currentNumberOfDays))
            }catch(ex: IllegalFieldValueException) {
                // If the day doesnt fit we'll default to the last day of the month. Could be last day of a leap year Feb, last day of 30 days hath september month etc
                val date = LocalDate(year, month, 1)
    
                val maxdays = date.dayOfMonth().withMaximumValue().getDayOfMonth()
                // Overwriting the captured day keeps the clamp: with day index 30 in February 2023
                // the date becomes the 28th, and switching on to March gives March 28, not 31,
                // while the day LiveData still holds 30.
                currentNumberOfDays = maxdays
                startDate.postValue(LocalDate(year, month, currentNumberOfDays))
            }
        }
        startDate.addSource(this.month) {
            month = it + 1
            updateDate()
        }
        startDate.addSource(this.day) {
            currentNumberOfDays = it + 1
            updateDate()
        }
        startDate.addSource(this.year) {
            // it is an index into yearRange; 5 gives the current year.
            year = yearRange[it]
            updateDate()
        }
        
        // Hour index 7 maps to 8, so time changes from 7 to 8 once the hour source fires.
        var time = 7
        var minute = 0
        
        var am = true
        startTime.addSource(hour) {
            // The hour wheel's position: hourOptions holds the hour it shows.
            time = hourOptions[it]
            startTime.postValue(toLocalTime(time, minute, am))
        }
        startTime.addSource(this.minute) {
            minute = it
            startTime.postValue(toLocalTime(time, minute, am))
        }
        startTime.addSource(period) {
            // Any period other than 0 counts as PM.
            am = it == 0
            startTime.postValue(toLocalTime(time, minute, am))
        }
        
    }
}
