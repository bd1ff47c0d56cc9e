/*
 * Draws a seven-day chart for one habit or symptom tracker: loadRecorded reads each day's samples
 * into dataPoints and fixes the vertical scale, and onDraw turns that state into the picture.
 * loadRecorded has to run before anything is drawn, because onDraw returns early while recorded is
 * null or while the width from onLayout is still zero. Each day becomes a pair of its date and a
 * list of one, two or four floats, or no list at all. The list size picks how the day is drawn: a
 * bar or dot, a min-to-max range, or two blood-pressure readings. The canvas is split into eight
 * columns, the first holding axis labels or icons and the rest the days oldest first, and into
 * grid rows whose bottom row holds the dates.
 */
package com.lorvarex.ui.views.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Meter;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.SymptomTracker;
import com.lorvarex.domain.interfaces.Recorded;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.globals.enums.BinarySymptom;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.globals.enums.SymptomType;
import com.lorvarex.struct.Symptom;
import com.lorvarex.util.BitmapUtil;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

public class ChartView extends View {
    /**
     * Padding in pixels; largePadding is the top margin of the plot area, so every y position in
     * onDraw and valueToY is offset by it.
     */
    public static final int largePadding = MeasureUtil.dpToPx(8);
    public static final int mediumPadding =  MeasureUtil.dpToPx(6);
    public static final int smallPadding = MeasureUtil.dpToPx(4);

    public Paint paint;
    public float axisTextSize = MeasureUtil.dpToPxFloat(14);
    public float dateTextSize = MeasureUtil.dpToPxFloat(12);
    public float pointRadius = 3.5F *  MeasureUtil.density;
    /**
     * These layout sizes are recomputed at the start of each onDraw from the view size,
     * columnCount and gridLineCount.
     */
    public float barWidth;
    public int viewWidth;
    public int viewHeight;
    public float columnWidth;
    public float rowHeight;
    public float plotHeight;
    public int columnCount;
    public int gridLineCount;
    /**
     * Number of grid rows the value axis spans; loadRecorded resets it to 6 and overrides it for
     * mood, icon and scale trackers.
     */
    public int gridIntervals = 6;
    @BindColor(R.color.charts_gray) public int gridLineColor;
    @BindColor(R.color.pure_white) public int backgroundLight;
    @BindColor(R.color.darkish_lilac_two) public int backgroundDark;
    @BindColor(R.color.charts_dark_gray) public int textColor;
    public int dataColor;
    /**
     * Both start as sentinels so the first real sample replaces them through Math.min and
     * Math.max; loadRecorded tests minValue against Integer.MAX_VALUE to detect a week with no
     * samples.
     */
    public int maxValue = Integer.MIN_VALUE;
    public int minValue = Integer.MAX_VALUE;
    /**
     * Value distance between neighbouring axis labels.
     */
    public int valueStep;
    /**
     * Null unless the tracker is a target type; onDraw draws the dashed target line only when it
     * is set.
     */
    public Float targetValue;
    @BindString(R.string.target) public String targetLabel;
    public boolean bloodPressure;
    public int moodIconSize = MeasureUtil.dpToPx(20);
    public int mindfulIconSize = MeasureUtil.dpToPx(30);
    public Bitmap[] moodBitmaps;
    public Bitmap[] iconBitmaps;
    public Picture[] scalePictures;

    /**
     * One entry per day for the last seven days, oldest first after loadRecorded reverses it; a
     * null list means no reading for that day.
     */
    public List<Pair<LocalDate, List<Float>>> dataPoints;
    public Recorded recorded;
    /**
     * Either a HabitType or a SymptomType, depending on whether recorded is a Habit or a
     * SymptomTracker.
     */
    public Enum trackerType;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        // A one-dp stroke is used for grid lines and range lines alike.
        paint.setStrokeWidth( MeasureUtil.dpToPx(1));
    }

    /**
     * Extra units added above the top value, and below the bottom value for target trackers, so
     * data does not sit on the chart edge: 5 for blood pressure, 100 for steps, 1 otherwise.
     */
    private int getYAxisPadding(){
        int offset = 1;
        if (this.recorded instanceof Habit) {
            HabitType type = ((Habit) this.recorded).getHabitType();
            if (type == HabitType.BloodPressure) {
                offset = 5;
            } else if (((Habit) this.recorded).getHabitType() == HabitType.Steps) {
                offset = 100;
            }
        }
        return offset;
    }

    /**
     * Maps a value to a y pixel: maxValue lands at largePadding and minValue at largePadding +
     * plotHeight. With minValue 0, maxValue 10 and plotHeight 500, a value of 4 gives yPercent 0.6
     * and y = largePadding + 300. Values below minValue are pinned to the bottom by Math.min;
     * values above maxValue are not clamped. It depends on plotHeight, which onDraw sets first.
     */
    public final float valueToY(float value) {
        float yPercent = Math.min(1, 1 - (value - minValue) / (maxValue - minValue));
        return largePadding + plotHeight * yPercent;
    }

    /**
     * Rebuilds all chart state for a tracker: it resets the range and gridIntervals, collects one
     * data point per day, then chooses the axis range and label step.
     */
    public void loadRecorded(Recorded recorded) {
        LocalDate day = new LocalDate();
        this.recorded = recorded;
        minValue = Integer.MAX_VALUE;
        maxValue = Integer.MIN_VALUE;
        gridIntervals = 6;
        // The tracker type decides both the data colour and which branch below reads each day.
        trackerType = (recorded instanceof Habit) ? ((Habit) recorded).getHabitType() : ((SymptomTracker) recorded).getSymptomType();
        dataColor = (recorded instanceof Habit) ? ContextCompat.getColor(getContext(), ((HabitType) trackerType).getColor())
            :  ContextCompat.getColor(getContext(), ((SymptomType) trackerType).getColor());
        dataPoints = new ArrayList<>();
        bloodPressure = trackerType == HabitType.BloodPressure;
        targetValue = recorded.isTargetType() ? (float)recorded.getTargetValue() : null;

        // Seven passes, starting today and stepping one day back each time, so dataPoints is
        // newest first until the reverse below.
        for (int i = 0; i <= 6; i++) {
            Day thisDay = MangoORM.getExistingDayForDate(day);
            // Days without a stored Day record get a null entry so every column still has a date.
            if (thisDay == null) {
                dataPoints.add(new Pair<LocalDate, List<Float>>(day, null));
                day = day.minusDays(1);
            } else {
                float min = Float.MAX_VALUE;
                float max = Float.MIN_VALUE;
                // Target trackers plot the day's actual progress as one bar. The range is seeded
                // with 0 and the target so the target line always fits, and it grows if the actual
                // value exceeds the target.
                if (recorded.isTargetType()) {
                    max = targetValue;
                    min = 0;
                    Progress progress = TrackedKt.progressForDate(recorded, day);
                    if (progress != null && progress.getActual() != null) {
                        float actual = progress.getActual().floatValue();
                        max = Math.max(actual, max);
                        dataPoints.add(new Pair<>(day, Collections.singletonList(actual)));
                    } else {
                        dataPoints.add(new Pair<LocalDate, List<Float>>(day, null));
                    }
                } else if (trackerType == HabitType.BloodPressure) {
                    // For blood pressure each day keeps at most two readings: the one with the
                    // highest systolic value and the one with the lowest diastolic value. Doses
                    // without a sample are skipped.
                    List<Dose> doses = thisDay.getDosesForSchedulable(recorded);
                    List<Float> maxPressures = new ArrayList<>(), minPressures = new ArrayList<>();
                    for (Dose dose : doses) {
                        if (dose.getSample() == null) {
                            continue;
                        }
                        // The day's range spans from the lowest diastolic to the highest systolic
                        // value.
                        min = (float)Math.min(dose.getSample().getValue(Meter.BloodPressure.Diastolic), min);
                        max = (float)Math.max(dose.getSample().getValue(Meter.BloodPressure.Systolic), max);
                        // index0 and index1 pick the systolic and diastolic entries out of these
                        // lists by the enums' ordinals.
                        int index0 = Meter.BloodPressure.Systolic.ordinal(), index1 = Meter.BloodPressure.Diastolic.ordinal();
                        List<Float> values = Arrays.asList((float) dose.getSample().getValue(Meter.BloodPressure.Systolic),
                            (float) dose.getSample().getValue(Meter.BloodPressure.Diastolic));

                        // The first reading seeds both extremes. A later reading replaces one only
                        // when its systolic value is strictly higher or its diastolic value
                        // strictly lower, so ties keep the earlier reading.
                        if (minPressures.isEmpty()) {
                            maxPressures = new ArrayList<>(values);
                            minPressures = new ArrayList<>(values);
                        } else {
                            if (values.get(index0) > maxPressures.get(index0)) {
                                maxPressures = new ArrayList<>(values);
                            }

                            if (values.get(index1) < minPressures.get(index1)) {
                                minPressures = new ArrayList<>(values);
                            }
                        }
                    }
                    // A single pair is stored when both extremes hold the same values. For
                    // example, with readings 120/80 and 118/82 the first is both the highest
                    // systolic and the lowest diastolic. Otherwise four values are stored,
                    // highest-systolic reading first, and onDraw draws them as two lines.
                    if (minPressures.isEmpty()) {
                        dataPoints.add(new Pair<LocalDate, List<Float>>(day, null));
                    } else if (minPressures.size() == 1
                            || (minPressures.get(Meter.BloodPressure.Systolic.ordinal()).equals(maxPressures.get(Meter.BloodPressure.Systolic.ordinal()))
                                && minPressures.get(Meter.BloodPressure.Diastolic.ordinal()).equals(maxPressures.get(Meter.BloodPressure.Diastolic.ordinal())))) {
                        dataPoints.add(new Pair<>(day, minPressures));
                    } else {
                        maxPressures.addAll(minPressures);
                        dataPoints.add(new Pair<>(day, maxPressures));
                    }
                } else if (trackerType == HabitType.MindfulEat) {
                    // Mindful eating and binary symptoms plot the day's average sample value as
                    // one dot. They leave min at its sentinel, so they never change minValue or
                    // maxValue and rely on the fixed axis set further down.
                    if (!RecordedKt.getRecorder(recorded).getSamplesForDate(day).isEmpty()) {
                        float score = (float)RecordedKt.getRecorder(recorded).calculateAvgFromDate(day, day, 0);
                        dataPoints.add(new Pair<>(day, Collections.singletonList(score)));
                    } else {
                        dataPoints.add(new Pair<LocalDate, List<Float>>(day, null));
                    }
                } else if (trackerType == SymptomType.Binary) {
                    if (!RecordedKt.getRecorder(recorded).getSamplesForDate(day).isEmpty()) {
                        float score = (float)RecordedKt.getRecorder(recorded).calculateAvgFromDate(day, day, 0);
                        dataPoints.add(new Pair<>(day, Collections.singletonList(score)));
                    } else {
                        dataPoints.add(new Pair<LocalDate, List<Float>>(day, null));
                    }
                } else {
                    // All other trackers plot the day's lowest and highest sample as a range, or
                    // as a single dot when the two match. Mood values are shifted up by one, which
                    // places them on the 0 to 6 mood axis set below.
                    List<Dose> doses = thisDay.getDosesForSchedulable(recorded);
                    int mood = trackerType == HabitType.Mood ? 1 : 0;
                    for (Dose dose : doses) {
                        if (dose.getSample() == null) {
                            continue;
                        }
                        min = (float)Math.min(dose.getSample().getValue() + mood, min);
                        max = (float)Math.max(dose.getSample().getValue() + mood, max);
                    }

                    // min still at its sentinel means no dose had a sample.
                    if (min == Float.MAX_VALUE) {
                        dataPoints.add(new Pair<LocalDate, List<Float>>(day, null));
                    } else if (min == max) {
                        dataPoints.add(new Pair<>(day, Collections.singletonList(min)));
                    } else {
                        dataPoints.add(new Pair<>(day, Arrays.asList(min, max)));
                    }
                }

                // Widens the overall axis range to whole numbers around this day; for example, a
                // day spanning 70.2 to 72.8 gives at least 70 to 73.
                if (min != Float.MAX_VALUE) {
                    minValue = Math.min((int)Math.floor(min),minValue);
                    maxValue = Math.max((int)Math.ceil(max),maxValue);
                }
                day = day.minusDays(1);
            }
        }

        // Oldest day first, matching the left-to-right column order in onDraw.
        Collections.reverse(dataPoints);

        if (Util.isDebuggable) {
            for (Pair<LocalDate, List<Float>> point : dataPoints) {
                String pointLabel = point.first + " " + point.second;
            }
        }

        // Mood, mindful eating, binary and scale trackers use a fixed axis with icons or pictures
        // instead of numeric labels, overriding whatever range the samples produced.
        if (trackerType == HabitType.Mood) {
            Bitmap[] bitmaps = new Bitmap[5];
            bitmaps[0] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), R.drawable.ic_mood_great),
                    moodIconSize, moodIconSize, false);
            bitmaps[1] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), R.drawable.ic_mood_good),
                    moodIconSize, moodIconSize, false);
            bitmaps[2] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), R.drawable.ic_mood_decent),
                    moodIconSize, moodIconSize, false);
            bitmaps[3] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), R.drawable.ic_mood_miserable),
                    moodIconSize, moodIconSize, false);
            bitmaps[4] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), R.drawable.ic_mood_terrible),
                    moodIconSize, moodIconSize, false);
            moodBitmaps = bitmaps;
            // Seven grid lines over 0 to 6 put icon i at grid line i + 1, which is value 5 - i:
            // the first icon sits at 5 and the last at 1.
            gridIntervals = 7;
            valueStep = 1;
            minValue = 0;
            maxValue = minValue + gridIntervals - 1;
        } else if (trackerType == HabitType.MindfulEat) {
            Bitmap[] bitmaps = new Bitmap[2];
            bitmaps[0] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), R.drawable.ic_mindful_check),
                    mindfulIconSize, mindfulIconSize, false);
            bitmaps[1] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), R.drawable.ic_mindful_fail),
                    mindfulIconSize, mindfulIconSize, false);
            iconBitmaps = bitmaps;
            // Four grid lines over -1 to 2 put the two icons at values 1 and 0, so a day's average
            // between them falls between the icons.
            gridIntervals = 4;
            valueStep = 1;
            minValue = -1;
            maxValue = minValue + gridIntervals - 1;
        } else if (trackerType == SymptomType.Binary) {
            Bitmap[] bitmaps = new Bitmap[2];
            bitmaps[0] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), BinarySymptom.Affirmative.getColorImage()),
                    moodIconSize, moodIconSize, false);
            bitmaps[1] = Bitmap.createScaledBitmap(BitmapUtil.fromResource(getContext(), BinarySymptom.Negative.getColorImage()),
                    moodIconSize, moodIconSize, false);
            iconBitmaps = bitmaps;
            gridIntervals = 4;
            valueStep = 1;
            minValue = -1;
            maxValue = minValue + gridIntervals - 1;
        } else if (trackerType == SymptomType.Scale) {
            // Six pictures, for values 10 down to 0 in steps of two, drawn one per grid line from
            // the top.
            Symptom symptom = ((SymptomTracker) recorded).getSymptom();
            Picture[] symptomScale = new Picture[] {
                    symptom.getPictureForValue(10),
                    symptom.getPictureForValue(8),
                    symptom.getPictureForValue(6),
                    symptom.getPictureForValue(4),
                    symptom.getPictureForValue(2),
                    symptom.getPictureForValue(0),
            };
            scalePictures = symptomScale;
            // When this yields six grid lines, the 0 to 10 range spans five rows, so each row is
            // two units and lines up with a picture.
            gridIntervals = (symptom.getChoices().size() / 2) + 1;
            valueStep = 1;
            minValue = 0;
            maxValue = 10;
        } else {
            // No samples in the week: fall back to a fixed typical range, or to 0 up to the
            // target.
            if (minValue == Integer.MAX_VALUE) {
                if (trackerType == HabitType.BloodGlucose || trackerType == HabitType.BloodPressure) {
                    minValue = 71;
                    maxValue = 129;
                } else if (trackerType == HabitType.Weight) {
                    minValue = 51;
                    maxValue = 249;
                } else {
                    minValue = 0;
                    maxValue = recorded.isTargetType() ? (int) Math.ceil(targetValue) : 0;
                }
            }
            // Keeps the data range from before padding; the target shift below compares against
            // it.
            float maxValueF = maxValue, minValueF = minValue;

            // Headroom above the data, and below it for target trackers.
            maxValue += getYAxisPadding();
            if(recorded.isTargetType()){
                minValue -= getYAxisPadding();
            }
            // gap is the number of label steps between the top and bottom label; the float
            // division lets the ceiling round any remainder up.
            float gap = gridIntervals - 1;
            valueStep = (int) Math.ceil((maxValue - minValue) / gap);
            // Step counts round the label step up to a whole hundred, e.g. 2509 becomes 2600.
            if (trackerType == HabitType.Steps) {
                valueStep += ( 100 - 1 );
                valueStep /= 100;
                valueStep *= 100;
            }

            // A zero step becomes 1; steps above 5 round up to a multiple of 5, e.g. 7 becomes 10.
            if (valueStep < 1) {
                valueStep = 1;
            } else if (valueStep > 5) {
                valueStep = ((valueStep + (5 - 1)) / 5) * 5;
            }
            // The bottom is derived from the top so the labels are exact steps apart, and a
            // negative bottom is moved to 0 by lifting the top by the same amount. For steps with
            // target 10000 and actual 12345, padding turns the range 0 to 12345 into -100 to
            // 12445. The step is ceil(12545 / 5) = 2509, rounded to 2600. The bottom is 12445 -
            // 13000 = -555, so the final axis is 0 to 13000.
            minValue = maxValue - valueStep * (int) gap;
            if (minValue < 0) {
                maxValue += -minValue;
                minValue = 0;
            }

            // minMarks is how many steps the unpadded data minimum sits above the axis bottom, and
            // maxMarks how far the unpadded maximum sits from the top (negative when below it).
            // When the two leave at least two steps of spare room, the whole axis moves up one
            // step. In the example above they are 0 and -0.25, so nothing moves.
            if (recorded.isTargetType()) {
                float minMarks = (minValueF - minValue) / valueStep;
                float maxMarks = (maxValueF - maxValue) / valueStep;

                if ((minMarks - maxMarks) >= 2) {
                    minValue += valueStep;
                    maxValue += valueStep;
                }
            }
        }

        // One grid line per interval, and eight columns: one for the value axis and seven for the
        // days.
        gridLineCount = gridIntervals;
        columnCount = 8;
    }

    /**
     * Draws in layers: background, optional blood-pressure stripes, grid lines, axis icons or
     * labels, date labels, data, then the target line on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing to draw until the view is laid out and has data
        if (viewWidth == 0 || this.recorded == null) {
            return;
        }

        // Example: a 700 by 600 view with six grid lines gives columns 87.5 wide, rows 100 high
        // and a 500-pixel plot, leaving the last row for dates.
        columnWidth = (float) viewWidth / (float) columnCount;
        rowHeight = viewHeight / (float) gridLineCount;
        plotHeight = viewHeight - rowHeight;
        barWidth = columnWidth / 2;
        paint.setColor(backgroundLight);
        // White plot background from the second column down to the bottom grid line.
        canvas.drawRect(columnWidth, largePadding, viewWidth, viewHeight + largePadding - rowHeight, paint);

        if (bloodPressure) {
            paint.setColor(backgroundDark);

            // Columns 2, 4 and 6 get the dark background, so blood-pressure days alternate in
            // colour.
            for (int i = 1; i < columnCount; i++) {
                if (i % 2 == 0) {
                    canvas.drawRect(i * columnWidth, largePadding, (i + 1) * columnWidth, viewHeight - rowHeight + largePadding, paint);
                }
            }
        }

        paint.setColor(gridLineColor);
        // Lines run from largePadding down to largePadding + plotHeight, the same span valueToY
        // maps onto.
        for (int i = 0; i < gridLineCount; i++) {
            canvas.drawLine(columnWidth, largePadding + rowHeight *i, viewWidth, largePadding + rowHeight *i, paint);
        }

        Enum trackerType = this.recorded instanceof Habit ? ((Habit) this.recorded).getHabitType()
            :  ((SymptomTracker) this.recorded).getSymptomType();
        this.trackerType = trackerType;
        // moodBitmaps, iconBitmaps and scalePictures are filled only by loadRecorded, and only for
        // their own tracker type.
        if (trackerType == HabitType.Mood) {
            for (int i = 0; i < moodBitmaps.length; i++) {
                canvas.drawBitmap(moodBitmaps[i], columnWidth - moodIconSize - mediumPadding, largePadding + rowHeight *(i+1) - moodIconSize / 2, paint);
            }
        } else if (trackerType == HabitType.MindfulEat || trackerType == SymptomType.Binary) {
            int iconSize = trackerType == SymptomType.Binary ? moodIconSize : mindfulIconSize;
            for (int i = 0; i < iconBitmaps.length; i++) {
                canvas.drawBitmap(iconBitmaps[i], columnWidth - iconSize - mediumPadding, largePadding + rowHeight *(i+1) - iconSize / 2, paint);
            }
        } else if (trackerType == SymptomType.Scale) {
            // Each picture is drawn into a moodIconSize square centred vertically on grid line i
            // and right-aligned against the first column's edge.
            for (int i = 0; i < scalePictures.length; i++) {
                canvas.drawPicture(scalePictures[i],
                        new RectF(
                                columnWidth - moodIconSize - mediumPadding,
                                (rowHeight *i) - moodIconSize / 2 + largePadding,
                                moodIconSize + columnWidth - moodIconSize - mediumPadding,
                                moodIconSize + (rowHeight *i) - moodIconSize / 2 + largePadding
                        ));
            }
        } else {
            // Numeric labels sit right-aligned in the first column, from maxValue downward by one
            // valueStep per row; gridIntervals + 1 labels are drawn.
            paint.setColor(textColor);
            paint.setTextSize(axisTextSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= gridIntervals; i++) {
                canvas.drawText(new StringBuilder().append(maxValue - valueStep * i).toString(), columnWidth - mediumPadding, rowHeight * i + axisTextSize, paint);
            }
        }

        paint.setColor(textColor);
        paint.setTextSize(dateTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int i = 1;
        float columnCenter = (columnWidth / 2);
        // Date text is centred in the bottom row: the month first, then the day just below it.
        float y = gridLineCount * rowHeight - rowHeight / 2 + smallPadding ;
        float ny = y + dateTextSize;
        float y1 = ny + MeasureUtil.dpToPxFloat(1);
        for (Pair<LocalDate, List<Float>> dataPoint : dataPoints) {
            LocalDate date = dataPoint.first;
            // i starts at 1, so the first (oldest) date sits in the first day column, after the
            // axis column.
            canvas.drawText(date.toString("MMM"), columnCenter + (i * columnWidth), y, paint);
            canvas.drawText(date.toString("dd"), columnCenter + (i * columnWidth), y1, paint);
            i++;
        }

        this.trackerType = this.recorded instanceof Habit ? ((Habit) this.recorded).getHabitType()
            :  ((SymptomTracker) this.recorded).getSymptomType();
        columnCenter = (columnWidth / 2);
        paint.setColor(dataColor);
        i = 0;
        // i is incremented before use, so the data line up with the date columns above.
        for (Pair<LocalDate, List<Float>> dataPoint : dataPoints) {
            i++;
            List<Float> point = dataPoint.second;

            if (point == null || point.isEmpty()) {
                continue;
            } else if (point.size() == 1) {
                float x = (columnWidth * i) + columnCenter;
                float valueY = valueToY(point.get(0));

                if (recorded.isTargetType()) {
                    float bottomY = plotHeight + largePadding;

                    canvas.drawRect(x - barWidth / 2, valueY, x + barWidth / 2, bottomY, paint);
                } else {
                    canvas.drawCircle(x, valueY, pointRadius, paint);
                }
            } else if (point.size() == 2) {
                float x = (columnWidth * i) + columnCenter;
                float y2 = valueToY(point.get(0));
                float y3 = valueToY(point.get(1));

                canvas.drawLine(x, y2, x, y3, paint);
                canvas.drawCircle(x, y2, pointRadius, paint);
                canvas.drawCircle(x, y3, pointRadius, paint);
            } else if (point.size() == 4) {
                float x1 = (columnWidth * i) + (columnWidth/3);
                float x2 = (columnWidth * i) + (columnWidth *2/3);
                float y6 = valueToY(point.get(0));
                float y2 = valueToY(point.get(1));
                float y3 = valueToY(point.get(2));
                float y4 = valueToY(point.get(3));

                canvas.drawLine(x1, y6, x1, y2, paint);
                canvas.drawCircle(x1, y6, pointRadius, paint);
                canvas.drawCircle(x1, y2, pointRadius, paint);
                canvas.drawLine(x2, y3, x2, y4, paint);
                canvas.drawCircle(x2, y3, pointRadius, paint);
                canvas.drawCircle(x2, y4, pointRadius, paint);
            } else {
                float x = (columnWidth * i) + columnCenter;

                for (Float pointValue : point) {
                    canvas.drawCircle(x, valueToY(pointValue), pointRadius, paint);
                }
                String s = new StringBuilder().append("drawData: ").append(point.size()).append(" points found in graph for habit ").append(this.trackerType).toString();
            }
        }

        // Dashed target line across the plot, with its label just under it; the path effect and
        // style are reset afterwards so later drawing is not dashed.
        if (targetValue != null) {
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            float targetYValue = valueToY(targetValue);
            DashPathEffect effect = new DashPathEffect(new float[]{MeasureUtil.dpToPxFloat(10), MeasureUtil.dpToPxFloat(10)}, 0);
            Path targetPath = new Path();
            targetPath.moveTo(columnWidth, targetYValue);
            targetPath.lineTo(viewWidth, targetYValue);
            paint.setPathEffect(effect);
            canvas.drawPath(targetPath, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);

            paint.setTextSize(axisTextSize);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(targetLabel, columnWidth, targetYValue + smallPadding *2 + axisTextSize / 2, paint);
        }
    }

    /**
     * Binding happens here, after inflation, and fills the colour and label fields before any
     * draw.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Only records the size; onDraw reads it and stays blank while the width is zero.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = right - left;
        viewHeight = bottom - top;
    }
}
