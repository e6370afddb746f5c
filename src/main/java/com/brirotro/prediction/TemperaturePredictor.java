/*
 * Holds the shared correction state and helper steps as protected fields and methods that
 * subclasses drive per sample. The rise trackers detect on-body placement after four consecutive
 * raw increases and create the trend model. checkStable latches long stability.
 * estimateTemperature converges on predictionDisplay, and adjustNearNormal lifts low predictions
 * into a normal band. saveState and loadState persist the fields under tag-prefixed preference
 * keys. checkAbnormal reports low readings to a listener, and getPredictedTemperature combines the
 * corrected value with the trend average.
 */
package com.brirotro.prediction;

import com.brirotro.vdireader.VDICommonBleListener;
import com.brirotro.vdireader.VDIType;
import com.brirotro.vdireaderimpl.CommonFunction;

import java.util.Random;

public class TemperaturePredictor {
    /**
     * Count and running sum of stage predictions averaged by subclasses; both are cleared on
     * reset.
     */
    protected int predictCount = 0;
    protected float predictSum = 0;
    /**
     * Created when on-body is detected or on load, and null after reset; recordTrend expects it to
     * exist.
     */
    protected TemperatureSmoother trendModel;

    protected boolean skipAlgorithm = false;    // flag to do not use algorithm for the measurements

    protected boolean firstStableEntered = false;    // flag to determine whether algorithm has entered the stable phase.
    protected boolean shortOffbody = false;    // set when the temperature drops while the staged rise period is running

    protected long shortOnBodyTime = 0;    // start time of the staged rise, moved forward after a short off body period
    protected long stableStartTime = 0;    // if the temperatures reach stable status at this time;
    protected boolean temperatureStable = false;    // if the temperatures is in stable status;
    protected float stableStartValue = 0;    // the value at which the stable status started;
    /**
     * Latched by checkStable once stability lasts past its duration; alreadyStableTime holds when
     * that happened.
     */
    protected boolean alreadyStabled = false;
    protected long alreadyStableTime;
    protected float algorithmStartValue = 30; // value the algorithm interpolates from; the last corrected temperature
    protected long startOnBodyTime;                   // time when patch is placed on body;
    protected float ambientTemperature = 0;            //  Calculated ambient temperature;
    protected int continuousIncreaseCount = 0;    // count of how many increasement in a row is met;
    protected float predictionDisplay = 0;                // predicted value the corrected temperature moves toward
    protected boolean onBody = false;                    // flag to determine if patch is on body

    protected float correctedTemperature;                // Calculated temperature;
    protected float rawTemperature;                        // record the latest raw temperature;

    protected VDIType.TEMPERATURE_STATUS temperatureStatus; // current temperature status;
    protected boolean temperatureAbnormal = false;

    /**
     * Added to every raw reading before it is used as a temperature.
     */
    protected float compensation = 0.28f;               // equipment temperature vs object's temperature

    /**
     * Timestamp in milliseconds of the previous sample.
     */
    protected long latestUpdateTime = 0;

    /**
     * Set by adjustNearNormal when it lifts a value, and kept until reset.
     */
    protected boolean protectionActive = false;

    /**
     * 0 means no stage prediction has been taken yet.
     */
    protected float stageTemperature = 0;

    public long getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public void setLatestUpdateTime(long latestUpdateTime) {
        this.latestUpdateTime = latestUpdateTime;
    }

    public void setCompensation(float compensation) {
        this.compensation = compensation;
    }

    public float getCompensation() {
        return compensation;
    }

    public VDIType.TEMPERATURE_STATUS getTemperatureStatus() {
        return temperatureStatus;
    }

    /**
     * Falls back to the in-memory value when nothing is stored under the key.
     */
    public long readSavedUpdateTime(String tag) {
        return CommonFunction.getLongPreferenceValue(tag + "mlatestUpdateTime", latestUpdateTime);
    }

    public float readSavedRawTemperature(String tag) {
        return CommonFunction.getFloatPreferenceValue(tag + "mlatestRAWTemperature", rawTemperature);
    }

    /**
     * Keys are the tag plus a fixed name, so predictors with different tags keep separate state;
     * loadState must be given the same tag.
     */
    public void saveState(String tag) {
        CommonFunction.saveIntPreferenceValue(tag + "numPredict", predictCount);
        CommonFunction.saveFloatPreferenceValue(tag + "sumPredict", predictSum);
        CommonFunction.saveBooleanPreferenceValue(tag + "doNotUseAlgorithm", skipAlgorithm);
        CommonFunction.saveBooleanPreferenceValue(tag + "firstTimeEnterPredictStablePeriod", firstStableEntered);
        CommonFunction.saveBooleanPreferenceValue(tag + "patchShortOffbody", shortOffbody);
        CommonFunction.saveLongPreferenceValue(tag + "patchShortOnBodyTime", shortOnBodyTime);
        CommonFunction.saveLongPreferenceValue(tag + "temperatureAlreadyStableTime", alreadyStableTime);
        CommonFunction.saveLongPreferenceValue(tag + "temperatureStableStartTime", stableStartTime);
        CommonFunction.saveBooleanPreferenceValue(tag + "temperatureStable", temperatureStable);
        CommonFunction.saveFloatPreferenceValue(tag + "temperatureStartValue", stableStartValue);
        CommonFunction.saveBooleanPreferenceValue(tag + "temperatureAlreadyStabled", alreadyStabled);
        CommonFunction.saveLongPreferenceValue(tag + "timeStartOnBody", startOnBodyTime);
        CommonFunction.saveFloatPreferenceValue(tag + "algorithmStartValue", algorithmStartValue);
        CommonFunction.saveFloatPreferenceValue(tag + "ambientTemperature", ambientTemperature);
        CommonFunction.saveIntPreferenceValue(tag + "numContinuousIncreasedTemperature", continuousIncreaseCount);
        CommonFunction.saveFloatPreferenceValue(tag + "temperaturePredictionDisplay", predictionDisplay);
        CommonFunction.saveBooleanPreferenceValue(tag + "patchOnbody", onBody);
        CommonFunction.saveBooleanPreferenceValue(tag + "mIsTemperatureAbnormal", temperatureAbnormal);
        CommonFunction.saveFloatPreferenceValue(tag + "mCompensation", compensation);
        CommonFunction.saveFloatPreferenceValue(tag + "mlatestCorrectedTemperature", correctedTemperature);
        CommonFunction.saveFloatPreferenceValue(tag + "mlatestRAWTemperature", rawTemperature);
        CommonFunction.saveLongPreferenceValue(tag + "mlatestUpdateTime", latestUpdateTime);
        CommonFunction.saveBooleanPreferenceValue(tag + "doProtection", protectionActive);
        if (trendModel != null) {
            trendModel.saveState(tag);
        }
    }

    /**
     * From minute 15 on, passes the trend model the corrected value, the whole minute and the raw
     * reading; earlier samples are ignored.
     */
    protected void recordTrend(float temperature, long seconds) {
        int minutes = (int) (seconds / 60);
        if (minutes >= 15) {
            trendModel.addSample(correctedTemperature, minutes, temperature);
        }
    }

    /**
     * Counts consecutive strict rises over the previous raw reading. For readings 30.0, 30.2,
     * 30.5, 30.9, 31.2, the start time is taken at 30.2 and onBody is set at 31.2. Any non-rise
     * resets the count, so the next rise picks a new start time.
     */
    protected void trackRise(float temperature, long timestamp) {
        continuousIncreaseCount = (temperature > rawTemperature) ? continuousIncreaseCount + 1 : 0;

        if (continuousIncreaseCount == 1) {
            startOnBodyTime = timestamp;
        }
        if (continuousIncreaseCount == 4) {
            trendModel = new TemperatureSmoother();
            onBody = true;
        }

        temperatureStatus = onBody ? VDIType.TEMPERATURE_STATUS.WARMUP : VDIType.TEMPERATURE_STATUS.NORMAL;
        updateCorrectedTemperature(temperature);
    }

    /**
     * Counts exactly as trackRise does, but leaves correctedTemperature to the caller.
     */
    protected void updateWarmupState(float temperature, long timestamp) {
        continuousIncreaseCount = (temperature > rawTemperature) ? continuousIncreaseCount + 1 : 0;

        if (continuousIncreaseCount == 1) {
            startOnBodyTime = timestamp;
        }
        if (continuousIncreaseCount == 4) {
            trendModel = new TemperatureSmoother();
            onBody = true;
        }

        temperatureStatus = onBody ? VDIType.TEMPERATURE_STATUS.WARMUP : VDIType.TEMPERATURE_STATUS.NORMAL;
    }

    /**
     * Stability starts only on a sample exactly equal to the previous raw reading. It ends when a
     * sample moves more than threshold from the previous reading or from the start value.
     * alreadyStabled latches once and is never cleared here.
     */
    protected void checkStable(float temperature, long timestamp, float threshold, int seconds) {
        if ((rawTemperature - threshold) <= temperature && temperature <= (rawTemperature + threshold)) {
            if (!temperatureStable) {
                if (temperature == rawTemperature) {
                    temperatureStable = true;
                    stableStartTime = timestamp;
                    stableStartValue = temperature;
                }
            } else {
                if (temperature > (stableStartValue + threshold) || temperature < (stableStartValue - threshold)) {
                    temperatureStable = false;
                }
            }
        } else {
            temperatureStable = false;
        }
        if (temperatureStable) {
            // Whole seconds are compared, so with seconds at 180 a sample 181000 ms after the
            // start latches, while one at 180999 ms does not.
            if ((timestamp - stableStartTime) / 1000 > seconds) {
                if (!alreadyStabled) {
                    alreadyStabled = true;
                    alreadyStableTime = timestamp;
                }
            }
        }
    }

    protected void updateCorrectedTemperature(float temperature) {
        correctedTemperature = temperature + compensation;
    }

    protected float getCorrectedTemperature() {
        return correctedTemperature;
    }

    /**
     * Keeps a running minimum of compensated readings; 0 means unset, so the first sample
     * initializes it.
     */
    protected void updateAmbientTemperature(float temperature) {
        if (ambientTemperature == 0) {
            ambientTemperature = temperature + compensation;
        }

        if (temperature + compensation < ambientTemperature) {
            ambientTemperature = temperature + compensation;
        }
    }

    /**
     * On first entry the display is raised to the measurement if that is higher. A corrected value
     * within 0.3 of the display jitters around it. One more than 0.3 below moves halfway, so 36.0
     * toward 37.0 gives 36.5. One more than 0.3 above drops to the display only if the display
     * reaches the measurement. A measurement above the display always wins.
     */
    protected void estimateTemperature(float temperature, long timestamp) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;

        if (!firstStableEntered) {
            firstStableEntered = true;
            if ((temperature + compensation) >= predictionDisplay) {
                predictionDisplay = temperature + compensation;
            }
        }

        if (correctedTemperature - 0.3 <= predictionDisplay && predictionDisplay <= correctedTemperature + 0.3) {
            correctedTemperature = predictionDisplay + randomJitter();
        } else {
            if (correctedTemperature + 0.3 < predictionDisplay) {
                correctedTemperature += 0.5f * (predictionDisplay - correctedTemperature);
            } else if (predictionDisplay >= (temperature + compensation)) {
                correctedTemperature = predictionDisplay + randomJitter();
            }
        }

        if (temperature + compensation > predictionDisplay) {
            correctedTemperature = temperature + compensation;
        }
    }

    /**
     * Uniform in [35.9, 36.0).
     */
    protected float randomStartValue() {
        return new Random().nextFloat() / 10 + 35.9f;
    }

    /**
     * Values above 36.45 pass unchanged. Values under 35.9 are first replaced by randomStartValue.
     * The rest get 0.25, 0.2, 0.15 or 0.1 added by band and set protectionActive; for example 36.3
     * becomes 36.45.
     */
    protected float adjustNearNormal(float predictedTemperature) {
        if (predictedTemperature < 35.9) {
            predictedTemperature = randomStartValue();
        }
        if (predictedTemperature > 36.45) {
            return predictedTemperature;
        }
        if (predictedTemperature <= 36.15) {
            predictedTemperature += 0.25;
        } else if (predictedTemperature <= 36.25) {
            predictedTemperature += 0.2;
        } else if (predictedTemperature <= 36.35) {
            predictedTemperature += 0.15;
        } else {
            predictedTemperature += 0.1;
        }
        protectionActive = true;
        return predictedTemperature;
    }

    /**
     * Uniform in [-0.05, 0.05).
     */
    protected float randomJitter() {
        return new Random().nextFloat() / 10 - 0.05f;
    }

    /**
     * The trend model is created when none exists and then restored from storage, so loading over
     * a live model replaces its state too.
     */
    public void loadState(String tag) {
        // Each stored value falls back to the current field, so missing keys leave that state as
        // it was.
        predictCount = CommonFunction.getIntPreferenceValue(tag + "numPredict", predictCount);
        predictSum = CommonFunction.getFloatPreferenceValue(tag + "sumPredict", predictSum);
        skipAlgorithm = CommonFunction.getBooleanPreferenceValue(tag + "doNotUseAlgorithm", skipAlgorithm);
        firstStableEntered = CommonFunction.getBooleanPreferenceValue(tag + "firstTimeEnterPredictStablePeriod", firstStableEntered);
        shortOffbody = CommonFunction.getBooleanPreferenceValue(tag + "patchShortOffbody", shortOffbody);
        shortOnBodyTime = CommonFunction.getLongPreferenceValue(tag + "patchShortOnBodyTime", shortOnBodyTime);
        alreadyStableTime = CommonFunction.getLongPreferenceValue(tag + "temperatureAlreadyStableTime", alreadyStableTime);
        stableStartTime = CommonFunction.getLongPreferenceValue(tag + "temperatureStableStartTime", stableStartTime);
        temperatureStable = CommonFunction.getBooleanPreferenceValue(tag + "temperatureStable", temperatureStable);
        stableStartValue = CommonFunction.getFloatPreferenceValue(tag + "temperatureStartValue", stableStartValue);
        alreadyStabled = CommonFunction.getBooleanPreferenceValue(tag + "temperatureAlreadyStabled", alreadyStabled);
        startOnBodyTime = CommonFunction.getLongPreferenceValue(tag + "timeStartOnBody", startOnBodyTime);
        algorithmStartValue = CommonFunction.getFloatPreferenceValue(tag + "algorithmStartValue", algorithmStartValue);
        ambientTemperature = CommonFunction.getFloatPreferenceValue(tag + "ambientTemperature", ambientTemperature);
        continuousIncreaseCount = CommonFunction.getIntPreferenceValue(tag + "numContinuousIncreasedTemperature", continuousIncreaseCount);
        predictionDisplay = CommonFunction.getFloatPreferenceValue(tag + "temperaturePredictionDisplay", predictionDisplay);
        onBody = CommonFunction.getBooleanPreferenceValue(tag + "patchOnbody", onBody);
        temperatureAbnormal = CommonFunction.getBooleanPreferenceValue(tag + "mIsTemperatureAbnormal", temperatureAbnormal);
        compensation = CommonFunction.getFloatPreferenceValue(tag + "mCompensation", compensation);
        correctedTemperature = CommonFunction.getFloatPreferenceValue(tag + "mlatestCorrectedTemperature", correctedTemperature);
        rawTemperature = CommonFunction.getFloatPreferenceValue(tag + "mlatestRAWTemperature", rawTemperature);
        latestUpdateTime = CommonFunction.getLongPreferenceValue(tag + "mlatestUpdateTime", latestUpdateTime);
        protectionActive = CommonFunction.getBooleanPreferenceValue(tag + "doProtection", protectionActive);
        if (trendModel == null) {
            trendModel = new TemperatureSmoother();
        }
        trendModel.loadState(tag);
    }

    /**
     * Returns 0 while there is no trend model.
     */
    protected float getTrendValue(float temperature) {
        return trendModel == null ? 0 : trendModel.averageForTemperature(temperature);
    }

    protected boolean isTrendReady() {
        return trendModel == null ? false : trendModel.shouldSmooth();
    }

    /**
     * Clears the on-body session flags, counters and predictions. The start times, temperatures,
     * ambient minimum and compensation keep their values; the next first rise sets a new start
     * time.
     */
    protected void reset() {
        onBody = false;
        skipAlgorithm = false;
        temperatureStable = false;
        alreadyStabled = false;
        alreadyStableTime = 0;
        shortOffbody = false;
        shortOnBodyTime = 0;
        predictCount = 0;
        predictSum = 0;
        predictionDisplay = 0;
        temperatureAbnormal = false;
        firstStableEntered = false;
        temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;
        trendModel = null;
        continuousIncreaseCount = 0;
        protectionActive = false;
        stageTemperature = 0;
    }

    /**
     * Elapsed time comes from the wall clock against startOnBodyTime, so that start must be in
     * epoch milliseconds. Only one event is reported while temperatureAbnormal is set, and a
     * reading above 36.2 clears it.
     */
    public void checkAbnormal(String tag, float temperature, VDICommonBleListener listener) {
        if (onBody) {
            if (temperature > 36.2) {
                temperatureAbnormal = false;
            }
            long diff = (System.currentTimeMillis() - startOnBodyTime) / 1000;
            if (diff > 180) {
                if (temperatureStatus == VDIType.TEMPERATURE_STATUS.NORMAL) {
                    // A reading under 35 in NORMAL status reports LOW_TEMPERATURE and returns,
                    // skipping the warm-up check.
                    if (temperature < 35 && !temperatureAbnormal) {
                        temperatureAbnormal = true;
                        if (listener != null) {
                            listener.onTemperatureAbnormalStatusUpdate(tag, VDIType.ABNORMAL_TEMPERATURE_STATUS.LOW_TEMPERATURE);
                        }
                        return;
                    }
                }
                // From 480 up to 780 seconds, a previous raw reading at or below 33 with this
                // reading at or below 36.2 reports LOW_TEMPERATURE_WARMUP.
                if (diff >= 480 && diff < 780) {
                    if (rawTemperature <= 33.0 && temperature <= 36.2 && !temperatureAbnormal) {
                        temperatureAbnormal = true;
                        if (listener != null) {
                            listener.onTemperatureAbnormalStatusUpdate(tag, VDIType.ABNORMAL_TEMPERATURE_STATUS.LOW_TEMPERATURE_WARMUP);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the larger of the corrected value and the trend average plus 0.15, using the trend
     * only once the model says it is ready: a corrected 36.6 and an average of 36.5 give 36.65.
     */
    public float getPredictedTemperature(float temperature) {
        float baseline = getCorrectedTemperature();

        float trendValue = 0;
        if (isTrendReady()) {
            trendValue = (float) (getTrendValue(temperature) + 0.15);
        }
        return (trendValue > baseline) ? trendValue : baseline;
    }
}
