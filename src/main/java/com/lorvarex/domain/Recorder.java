package com.lorvarex.domain;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.nosql.Anchor;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractPartial;

/**
 * Keeps track of the user's measures as samples, together with the meters that belong to them.
 */
public class Recorder extends Anchor {

    private List<Meter> meters = new ArrayList<>();
    private List<Sample> samples = new ArrayList<>();
    private String userID;
    private String name; // user-given name for the recorder

    /**
     * Jackson calls this when reading JSON, taking forLoad from the value injected under
     * "forLoad". The no-argument constructor passes false.
     */
    @JsonCreator
    public Recorder(@JacksonInject("forLoad") boolean forLoad) {
        super(forLoad);
    }

    public Recorder() {
        this(false);
    }

    /**
     * There is no duplicate check here, unlike addSample. The list change is always paired with
     * add(meter).
     */
    public void addMeter(Meter meter) {
        getMeters().add(meter);
        add(meter);
    }

    /**
     * Adds the list of meters to this recorder.
     */
    public void addMeters(List<Meter> meters) {
        getMeters().addAll(meters);
        for (Meter meter : meters) {
            add(meter);
        }
    }

    /**
     * Duplicates, as judged by Sample.equals, are skipped for both the list and add(sample).
     */
    public void addSample(Sample sample) {
        if (!getSamples().contains(sample)) {
            getSamples().add(sample);
            add(sample);
        }
    }

    /**
     * Adds the list of samples to this recorder, without checking for duplicates.
     */
    public void addSamples(List<Sample> samples) {
        getSamples().addAll(samples);
        for (Sample sample : samples) {
            add(sample);
        }
    }

    /**
     * Calculate the overall average of the data at the index provided.
     *
     * @param index The index of the data field we are interested in
     * @return <p>The floating point average.</p>
     */
    public double calculateAvgAtDataIndex(int index) {
        // This check is needed because getFirstSample returns null on an empty list, and
        // toLocalDate below would then throw.
        if (getSamples().isEmpty()) {
            return 0.0;
        } else {
            // The range runs from the first sample's date to today, both included, so samples
            // dated after today are left out.
            return calculateAvgFromDate(getFirstSample().getDate().toLocalDate(), new LocalDate(), index);
        }
    }

    /**
     * Calculate the average between two dates at the index of the data array provided.
     *
     * @param start The date we want to start
     * @param end   The date we want to end
     * @param index The index in the data array of the Sample
     * @return <p>The floating point average.</p>
     */
    public double calculateAvgFromDate(LocalDate start, LocalDate end, int index) {
        List<Sample> samples = getSamplesFromDate(start, end);
        if (samples.isEmpty()) {
            return 0.0;
        }
        double total = 0;
        for (Sample sample : samples) {
            total += sample.getValue(index);
        }
        // This is a plain mean per sample, e.g. values 2, 4 and 9 give 15 / 3 = 5.0.
        return total / samples.size();
    }

    /**
     * Calculate the overall average per day of the data at the index provided.
     *
     * @param index The index of the data field we are interested in
     * @return <p>The floating point average.</p>
     */
    public double calculateAvgPerDayAtDataIndex(int index) {
        if (getSamples().isEmpty()) {
            return 0.0;
        } else {
            return calculateAvgPerDayFromDate(getFirstSample().getDate().toLocalDate(), new LocalDate(), index);
        }
    }

    /**
     * Calculates the average per day, only counting the days on which samples were entered. If no samples were entered
     * between the two dates, this method returns 0.
     *
     * @param start The date we want to start
     * @param end   The date we want to end
     * @param index The index in the data array of the Sample
     * @return <p>The floating point average</p>
     */
    public double calculateAvgPerDayFromDate(LocalDate start, LocalDate end, int index) {
        ArrayList<Double> valuePerDay = new ArrayList<>();
        while (start.isBefore(end) || start.isEqual(end)) { //while we haven't passed the end date
            List<Sample> samples = getSamplesForDate(start);
            if (!samples.isEmpty()) { //if there are samples for this day
                double total = 0;
                for (Sample sample : samples) {
                    total += sample.getValue(index);
                }
                valuePerDay.add(total);
            }
            // Reassigning the parameter leaves the caller's date untouched, since LocalDate is
            // immutable.
            start = start.plusDays(1); //iterate to next day
        }
        if (valuePerDay.isEmpty()) {
            return 0.0; //no samples in this period
        } else {
            double valueOfAllDays = 0;
            for (double value : valuePerDay) {
                valueOfAllDays += value;
            }
            // Days without samples are left out: day totals 3, none and 5 give (3 + 5) / 2 = 4.0.
            return valueOfAllDays / valuePerDay.size(); //total over days with samples
        }
    }

    /**
     * Calculates the highest value between two dates at the index according to the index of the data array provided.
     *
     * @param start The date we want to start
     * @param end   The date we want to end
     * @param index The index in the data array of the Sample
     * @return <p>The floating point highest value.</p>
     */
    public double calculateHighestValueFromDate(LocalDate start, LocalDate end, int index) {
        List<Sample> samples = getSamplesFromDate(start, end);
        double highest = 0;
        if (samples.isEmpty()) {
            return 0.0;
        }
        for (Sample sample : samples) {
            highest = Math.max(sample.getValue(index), highest);
        }
        return highest;
    }

    /**
     * Calculates the lowest value between two dates at the index according to the index of the data array provided.
     *
     * @param start The date we want to start
     * @param end   The date we want to end
     * @param index The index in the data array of the Sample
     * @return <p>The floating point lowest value.</p>
     */
    public double calculateLowestValueFromDate(LocalDate start, LocalDate end, int index) {
        List<Sample> samples = getSamplesFromDate(start, end);
        double lowestValue = Integer.MAX_VALUE;
        // An empty range returns 0.0 here, so the Integer.MAX_VALUE start is never returned for
        // it.
        if (samples.isEmpty()) {
            return 0.0;
        }
        for (Sample sample : samples) {
            lowestValue = Math.min(sample.getValue(index), lowestValue);
        }
        return lowestValue;
    }

    /**
     * Determines the change since the start to the end at the index provided.
     *
     * @param index The index of the data field we are interested in
     * @return <p>The floating point change.</p>
     */
    public double calculatePercentChangeAtDataIndex(int index) {
        if (getSamples().isEmpty()) {
            return 0.0;
        } else {
            return calculatePercentChangeFromDate(getFirstSample().getDate().toLocalDate(), new LocalDate(), index);
        }
    }

    /**
     * Percentage change between two dates, at that index of the data array.
     *
     * @param firstDate The earlier date
     * @param lastDate  The later date
     * @param index     The index in the data array of the Sample
     * @return The percent change, in the scale of 0 to 100.
     */
    public double calculatePercentChangeFromDate(LocalDate firstDate, LocalDate lastDate, int index) {
        List<Sample> samples = getSamplesFromDate(firstDate, lastDate);
        if (samples.isEmpty()) {
            return 0.0;
        }
        // Both ends come from the order of getSamples, so which one is earlier depends on
        // SampleAscendingComparator.
        Sample earlyDate = samples.get(0); // first sample of the sorted list
        Sample laterDate = samples.get(samples.size() - 1); // last sample of the sorted list
        return ((earlyDate.getValue(index) / laterDate.getValue(index)) - 1.0) * 100;
    }

    /**
     * Percentage of days on which the target was met, from the first sample up to today.
     *
     * @return The percentage, in the scale of 0 to 100.
     */
    public double calculatePercentMetTargetAtDataIndex(int index) {
        if (getSamples().isEmpty()) {
            return 0.0;
        } else {
            return calculatePercentMetTargetFromDate(getFirstSample().getDate().toLocalDate(), new LocalDate(), index);
        }
    }

    /**
     * Percentage of days on which the target was met, from the start date to the end date, both included.
     *
     * @return The percentage, in the scale of 0 to 100.
     */
    public double calculatePercentMetTargetFromDate(LocalDate start, LocalDate end, int index) {
        // This is kept as a double so the division below is not integer division.
        double metTarget = 0;
        LocalDate day = start;
        while (day.isBefore(end) || day.isEqual(end)) {
            if (metTargetOnDate(day)) {
                metTarget++;
            }
            day = day.plusDays(1);
        }
        // Plus one because both ends count: an end three days after start gives 4 days, and 2 met
        // days give 50.0. End must not precede start, or the divisor becomes zero or negative.
        int periodInDays = Days.daysBetween(start, end).getDays() + 1;
        return (metTarget / periodInDays) * 100;
    }

    /**
     * Decrements the samples of the given date by the given value, removing samples whose value has reached zero.
     *
     * @param value The amount to subtract
     * @param date  The date of the samples
     */
    public void deleteValue(int value, LocalDate date) {
        // This throws IndexOutOfBoundsException when the date has no samples, since index -1 is
        // read.
        List<Sample> samplesForToday = getSamplesForDate(date);
        // This is the index of the last sample in samplesForToday, the one decremented first.
        int sizeBeforeRemove = samplesForToday.size() - 1;
        Sample lastSample = samplesForToday.get(sizeBeforeRemove);
        int valueCopy = value;

        // A sample is removed only when it is already 0 and another unit is still to be taken.
        // With the day's values 2 and 1 (last), value 1 leaves 2 and 0, while value 2 leaves just
        // 1.
        while (valueCopy > 0 && samplesForToday.size() > 0) { //deletion case, 2 0 0 0 0 ==> 1 0 0 0 0

            if (lastSample.getValue() == 0) {
                removeSample(lastSample);
                sizeBeforeRemove = sizeBeforeRemove - 1;
                if (sizeBeforeRemove < 0) {
                    break;
                }
                lastSample = samplesForToday.get(sizeBeforeRemove);
            }
            lastSample.setValue(lastSample.getValue() - 1);
            valueCopy--;
        }
        edit();
    }

    /**
     * This reads the end of the sorted list, the opposite end from getLastSample, and gives null
     * when the list is empty.
     */
    public Sample getFirstSample() {
        return getSamples().isEmpty() ? null : getSamples().get(getSamples().size() - 1);
    }

    /**
     * Get the most recent Sample of the recorder.
     *
     * @return The Sample if and only if one exists; null otherwise
     */
    public Sample getLastSample() {
        return getSamples().isEmpty() ? null : getSamples().get(0);
    }

    /**
     * Get the most recent Sample of the recorder, on the current date
     *
     * @return The Sample if and only if one exists; null otherwise
     */
    public Sample getLastSampleForToday() {
        List<Sample> samplesForToday = getSamplesForDate(new LocalDate());
        return (samplesForToday.isEmpty() ? null : samplesForToday.get(0));
    }

    /**
     * Gets the list of meters, creating it if needed.
     */
    public @NonNull List<Meter> getMeters() {
        // A null field is replaced by a new list and kept, so callers may add to the returned
        // list.
        return meters == null ? meters = new ArrayList<>() : meters;
    }

    /**
     * Retrieves the user-given name of the recorder.
     */
    public String getName() {
        return name;
    }

    public Sample getSampleForId(String id) {
        for (Sample sample : getSamples()) {
            // The first match wins. A null id never matches, since equals(null) is false.
            if (sample.getIden().equals(id)) {
                return sample;
            }
        }
        return null;
    }

    /**
     * Returns the sorted list of samples, creating it if needed.
     *
     * @return <p>The list of samples, or a new list if the samples have not yet been set.</p>
     */
    public synchronized @NonNull List<Sample> getSamples() {
        // The stored list is sorted in place on every call and returned itself, not a copy, so
        // adding to it changes the recorder. getFirstSample and getLastSample rely on this order.
        samples = samples == null ? new ArrayList<Sample>() : samples;
        Collections.sort(samples, new SampleAscendingComparator());
        return samples;
    }

    /**
     * Gets the samples that the user recorded on the date provided
     *
     * @param date The date the user recorded this sample
     * @return The samples as a list
     */
    public List<Sample> getSamplesForDate(LocalDate date) {
        ArrayList<Sample> samplesToday = new ArrayList<>();
        for (Sample sample : getSamples()) {
            // Only calendar dates are compared, so the sample's time of day is ignored.
            if (date.isEqual(sample.getDate().toLocalDate())) {
                samplesToday.add(sample);
            }
        }
        return samplesToday;
    }

    /**
     * Gets a new list of the samples between the two dates, both included.
     *
     * @param start start of the date
     * @param end   end of the date
     * @return A list of samples.
     */
    public List<Sample> getSamplesFromDate(LocalDate start, LocalDate end) {
        ArrayList<Sample> samplesToday = new ArrayList<>();
        for (Sample sample : getSamples()) {
            AbstractPartial sampleDate = sample.getDate().toLocalDate();
            // Both start and end are included. With end before start, only samples on exactly one
            // of the two dates match.
            if ((sampleDate.isBefore(end) && sampleDate.isAfter(start)) || sampleDate.isEqual(end) || sampleDate.isEqual(start)) {
                samplesToday.add(sample);
            }
        }
        return samplesToday;
    }

    /**
     * Gets the sum of all samples within a single day specified by the date.
     *
     * @param date The specific date.
     * @return An integer of the sum of all samples' values.
     */
    public int getSumOfValuesForDate(LocalDate date) {
        List<Sample> samplesForDay = getSamplesForDate(date);
        int sumOfValues = 0;
        for (Sample sample : samplesForDay) {
            sumOfValues += sample.getValue();
        }
        return sumOfValues;
    }

    /**
     * Returns the user ID that's assigned to the recorder.
     */
    public String getUserID() {
        return userID;
    }

    /**
     * Determines if the target was met on the date given. This determination is done on the first meter.
     *
     * @param date The date at which we will evaluate if the target was met.
     * @return {@code true} if the target was met; {@code false} otherwise
     */
    public boolean metTargetOnDate(LocalDate date) {
        Meter meter = getMeters().isEmpty() ? null : getMeters().get(0);
        List<Sample> daysSamples = getSamplesForDate(date);
        // With no meter, or a first meter whose target is null or 0, any sample on the day counts
        // as met.
        if (meter == null || meter.getTarget() == null || meter.getTarget() == 0) {
            return !daysSamples.isEmpty();
        } else {
            double sumTotalOfSamples = 0;
            for (Sample sample : daysSamples) {
                // This uses getValue() without an index, unlike the averaging methods. A target of
                // 8 with samples 3 and 5 is met.
                sumTotalOfSamples += sample.getValue();
            }
            if (sumTotalOfSamples >= meter.getTarget()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes all meters from this recorder.
     */
    public void removeAllMeters() {
        // remove() is called while iterating and the list is cleared afterwards, so the list is
        // not changed mid-loop. getMeters also makes sure meters is non-null before clear().
        for (Meter meter : getMeters()) {
            remove(meter);
        }
        meters.clear();
    }

    /**
     * Removes all samples from this recorder.
     */
    public void removeAllSamples() {
        // getSamples also sorts and makes sure samples is non-null before clear(). The list is
        // cleared only after the loop.
        for (Sample sample : getSamples()) {
            remove(sample);
        }
        samples.clear();
    }

    /**
     * Removes the meter from the list and from this recorder.
     *
     * @param meter The meter to remove
     */
    public void removeMeter(Meter meter) {
        getMeters().remove(meter);
        remove(meter);
    }

    /**
     * Removes the sample from the list and from this recorder.
     *
     * @param sample The sample to remove.
     */
    public void removeSample(Sample sample) {
        getSamples().remove(sample);
        remove(sample);
    }

    /**
     * Sets the newly loaded list of meters.
     */
    public void setMeters(List<Meter> meters) {
        this.meters = meters;
        // A null list is stored, then this loop throws NullPointerException. The given list is
        // kept, not copied.
        for (Meter meter : meters) {
            add(meter);
        }
    }

    /**
     * Set the user given name of the recorder.
     */
    public void setName(String name) {
        this.name = name;
        // The couch id follows the name: "Steps" gives "reduxRecorder_Steps", so renaming changes
        // the id.
        setCouchId("reduxRecorder_" + name);
        edit();
    }

    /**
     * Sets the newly loaded list of samples. The given list is kept as is, not copied.
     */
    public synchronized void setSamples(List<Sample> samples) {
        this.samples = samples;
        for (Sample sample : samples) {
            add(sample);
        }
    }

    public void setUserID(String userID) {
        this.userID = userID;
        edit();
    }

    @Override
    public String toString() {
        // The fields are read directly, so printing neither sorts samples nor replaces null lists.
        final StringBuilder sb = new StringBuilder("Recorder{iden='").append(getIden()).append('\'');
        sb.append(", userID='");
        sb.append(userID).append('\'').append(", name='");
        sb.append(name).append('\'').append(", meters=");
        sb.append(meters).append(", samples=").append(samples).append('}');
        return sb.toString();
    }

    /**
     * This is an inner class with a private constructor, so only Recorder can create it.
     */
    public class SampleAscendingComparator implements Comparator<Sample> {
        private SampleAscendingComparator() {}

        @Override
        public int compare(Sample sample1, Sample sample2) {
            // The arguments are passed as (sample2, sample1), reversing the order of
            // Util.compareDates. Index 0 of getSamples follows this.
            return Util.compareDates(sample2.getDate(), sample1.getDate());
        }
    }
}
