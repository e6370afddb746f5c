/*
 * Turns each raw reading into a corrected temperature for display, staged by how long the device
 * has been on the body. addTemperatureSample is the single entry point: readings below 30 reset,
 * off-body readings go to the inherited warm-up handlers, and on-body readings update the
 * four-to-five-minute mean, the asymptote estimate, the displayed prediction and the skip flag
 * before dispatching by seconds since startOnBodyTime to the warm-up, prediction, 13-to-40-minute
 * and late phases. Most phases ramp linearly from algorithmStartValue, the previous call's output,
 * toward a target due at a fixed deadline. Timestamps are milliseconds and phase limits seconds,
 * hence the *1000 factors.
 */
package com.brirotro.prediction;

import com.brirotro.vdireader.VDIType;
import com.brirotro.vdireaderimpl.CommonFunction;

public class TrendTemperaturePredictor extends TemperaturePredictor {

    /**
     * Running mean of raw readings taken 235-310 s after going on body;
     * numFourFiveTemperaturePredict and sumFourFiveTemperature are its count and sum.
     */
    private float fourFiveMinTemperature = 0;
    private int numFourFiveTemperaturePredict = 0;
    private float sumFourFiveTemperature = 0;
    /**
     * Phase limits in seconds since startOnBodyTime: warm-up ramp toward 36 until 420, ramp toward
     * the prediction until 480, estimateTemperature until 780, then the 13-to-40-minute handlers.
     */
    public static int warmupStartSeconds = 420;
    public static int warmupTargetSeconds = 480;
    public static int maxWarmupSeconds = 780;


    /**
     * Runs only after a short off-body restart. For 180 s after shortOnBodyTime it ramps toward
     * predictionDisplay by the time since the restart; e.g. a start of 36.0, a target of 37.0 and
     * 90 s elapsed give 36.5. Later each call moves by the time since the last call over the span
     * from restart plus 180 s to 40 minutes, toward raw plus compensation, and takes that value
     * once the ramp is at most 0.05 above it.
     */
    private void predictWithinWindow(float rawTemperature,
                                     long timeStamp,
                                     float compensation) {
        if (timeStamp - shortOnBodyTime <= TemperatureThresholds.threeMinutesSeconds * 1000) { // 前三分钟
            correctedTemperature = algorithmStartValue
                    + (predictionDisplay - algorithmStartValue)
                    * (timeStamp - shortOnBodyTime)
                    / (TemperatureThresholds.threeMinutesSeconds * 1000);
            if (rawTemperature + compensation >= correctedTemperature) {
                correctedTemperature = rawTemperature + compensation;
            }
        } else {
            correctedTemperature = algorithmStartValue
                    + (rawTemperature + compensation - algorithmStartValue)
                    * (timeStamp - latestUpdateTime)
                    / (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - shortOnBodyTime - TemperatureThresholds.threeMinutesSeconds * 1000);
            if (rawTemperature + compensation + 0.05 >= correctedTemperature) {
                correctedTemperature = rawTemperature + compensation;
            }
        }
    }

    private void applyWarmupTrend(float rawTemperature,
                                  long timeStamp,
                                  int wakeupInterval,
                                  float compensation) {
        if (alreadyStabled) {
            temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;
            // After stabilising, the output ramps to the raw value over 3 minutes, or snaps to it
            // at once when wakeupInterval is 90.
            if (timeStamp > alreadyStableTime + TemperatureThresholds.threeMinutesSeconds * 1000 || wakeupInterval == 90) {
                correctedTemperature = rawTemperature + compensation;
            } else {
                correctedTemperature = algorithmStartValue
                        + (rawTemperature + compensation - algorithmStartValue)
                        * (timeStamp - alreadyStableTime)
                        / (TemperatureThresholds.threeMinutesSeconds * 1000);
            }
        }
    }

    /**
     * An output far from raw plus compensation ramps toward it by the time since the 40-minute
     * mark over ten minutes, e.g. a start of 37.0 and a target of 36.0 at 300 s past 40 minutes
     * give 36.5; after 50 minutes the output is raw plus compensation.
     */
    private void applyLateTrend(float rawTemperature,
                                long timeStamp,
                                long interval,
                                float compensation) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;
        // 与原始温度相差不超过0.3时直接等于原始温度
        if (rawTemperature + compensation + 0.3 >= correctedTemperature
                && correctedTemperature >= rawTemperature + compensation - 0.3) {
            correctedTemperature = rawTemperature + compensation;
        } else if (interval <= TemperatureThresholds.fortyMinutesSeconds + TemperatureThresholds.tenMinutesSeconds) {
            correctedTemperature = algorithmStartValue
                    + (rawTemperature + compensation - algorithmStartValue)
                    * (timeStamp - (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000))
                    / (TemperatureThresholds.tenMinutesSeconds * 1000);
            if (rawTemperature + compensation + 0.3 >= correctedTemperature
                    && correctedTemperature >= rawTemperature + compensation - 0.3) {
                correctedTemperature = rawTemperature + compensation;
            }
        } else {
            correctedTemperature = rawTemperature + compensation;
        }
    }

    private void accumulateFourFive(long interval,
                                    float rawTemperature) {
        // Readings of 33.0 and 33.4 in this window give 33.2; the window ends before 420 s, so the
        // mean is final when updateExpAverage first uses it.
        if (interval >= 235 && interval <= 310) {
            // for temperaturePredict
            fourFiveMinTemperature = (sumFourFiveTemperature += rawTemperature) / (++numFourFiveTemperaturePredict);
        }
    }

    /**
     * Runs when the restart came within the last 3 minutes before the 40-minute mark: ramps toward
     * predictionDisplay over the span from the restart to 40 minutes, never below raw plus
     * compensation.
     */
    private void applyDecay(float rawTemperature,
                            long timeStamp,
                            float compensation) {
        correctedTemperature = algorithmStartValue
                + (predictionDisplay - algorithmStartValue)
                * (timeStamp - shortOnBodyTime)
                / (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - shortOnBodyTime);
        if (rawTemperature + compensation >= correctedTemperature) {
            correctedTemperature = rawTemperature + compensation;
        }
    }

    /**
     * Raises shortOnBodyTime to at least 780 s after going on body, so a value that stays there
     * selects predictLinear in updateState; a pending short off-body flag moves it to the current
     * time, which is strictly past that mark in this phase, and clears the flag.
     */
    private void updateStartTime(long timeStamp) {
        if (shortOnBodyTime < startOnBodyTime + maxWarmupSeconds * 1000) {
            shortOnBodyTime = startOnBodyTime + maxWarmupSeconds * 1000;
        }
        if (shortOffbody) {
            shortOffbody = false;
            shortOnBodyTime = timeStamp;
        }
    }

    private void updateExpAverage(long interval,
                                  float rawTemperature) {
        // Solves the warm-up model T = asymptote - (asymptote - ambient)*exp(-t/189) for the
        // asymptote, with t in seconds. At 420 s the decay is about 0.108, so raw plus
        // compensation of 35.0 with ambient 25 gives (35.0 - 2.71)/0.892 ≈ 36.2. A band offset
        // follows, and each result joins the running mean in stageTemperature.
        if (interval >= 420 && interval <= 540) {
            predictCount++;
            float decay = (float) Math.exp((double) -interval / 189);
            float asymptote = (rawTemperature + compensation - ambientTemperature
                    * decay) / (1 - decay);
            // Cooler four-five-minute means get larger offsets: with ambient 20-30 a mean of 33.2
            // adds 1.2 while 34.2 adds 0.4, and means outside the listed bands add nothing.
            if (ambientTemperature >= 10 && ambientTemperature < 20) {
                if (fourFiveMinTemperature <= 32.5 && fourFiveMinTemperature > 32) {
                    asymptote = (float) (asymptote + 0.4);
                } else if (fourFiveMinTemperature <= 32
                        && fourFiveMinTemperature >= 31) {
                    asymptote = (float) (asymptote + 0.7);
                }
            } else if (ambientTemperature >= 20 && ambientTemperature <= 30) {
                if (fourFiveMinTemperature <= 34.0 && fourFiveMinTemperature > 33.5) {
                    asymptote = (float) (asymptote + 0.7);
                } else if (fourFiveMinTemperature <= 33.5 && fourFiveMinTemperature > 33) {
                    asymptote = (float) (asymptote + 1.2);
                } else if (fourFiveMinTemperature <= 33 && fourFiveMinTemperature >= 31) {
                    asymptote = (float) (asymptote + 1.7);
                } else if (fourFiveMinTemperature <= 34.5 && fourFiveMinTemperature > 34) {
                    asymptote = (float) (asymptote + 0.4);
                }
            }
            predictSum = predictSum + asymptote;
            stageTemperature = predictSum / predictCount;
        }
    }

    /**
     * The no-restart path: each call moves by the time since the last call over the 27-minute span
     * from 13 to 40 minutes toward raw plus compensation, and takes that value once the ramp is at
     * most 0.05 above it.
     */
    private void predictLinear(float rawTemperature,
                               long timeStamp,
                               float compensation) {
        correctedTemperature = algorithmStartValue
                + (rawTemperature + compensation - algorithmStartValue)
                * (timeStamp - latestUpdateTime)
                / (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - shortOnBodyTime);
        if (rawTemperature + compensation + 0.05 >= correctedTemperature) {
            correctedTemperature = rawTemperature + compensation;
        }
    }

    /**
     * Compares with the previous call's raw reading, so it must run before addTemperatureSample
     * stores the new one. A drop of 0.5 or more makes the caller skip the phase handlers, and
     * between 13 and 40 minutes it also marks a short off-body so the next updateState restarts
     * the window; any rise clears the skip, and smaller drops leave it as it was.
     */
    private void updateFeverFlag(long interval,
                                 float rawTemperature) {
        if (rawTemperature <= this.rawTemperature - TemperatureThresholds.minDeltaThreshold) {
            skipAlgorithm = true;
            if (interval > maxWarmupSeconds && interval <= TemperatureThresholds.fortyMinutesSeconds) {
                shortOffbody = true;
            }
        } else if (rawTemperature > this.rawTemperature) {
            skipAlgorithm = false;
        }
    }

    /**
     * From 420 to 540 s the shown prediction is the stage estimate capped at 42, or raw plus 1.25
     * while that estimate is below 35, passed through adjustNearNormal. Past 540 s with no stage
     * estimate yet, one is computed as if at 420 s from the previous reading.
     */
    private void updatePrediction(long interval,
                                  float rawTemperature) {
        if (interval >= 420 && !protectionActive) {
            if (interval >= 420 && interval <= 540) {
                if (stageTemperature < 35) {
                    if (interval >= 420 && interval <= 540) {
                        predictionDisplay = rawTemperature + 1.25f;
                    }
                } else {
                    predictionDisplay = stageTemperature;
                    if (predictionDisplay > 42) predictionDisplay = 42;
                }
                predictionDisplay = adjustNearNormal(predictionDisplay);
            }
            if (interval > 540 && stageTemperature == 0) {
                updateExpAverage(420, this.rawTemperature);
                predictionDisplay = stageTemperature;
                if (predictionDisplay > 42) predictionDisplay = 42;
                predictionDisplay = adjustNearNormal(predictionDisplay);
            }
        }
    }

    /**
     * Chooses by where shortOnBodyTime sits after updateStartTime: exactly 13 minutes after going
     * on body means no restart, before the 37-minute mark the restart window, and from there on
     * the decay.
     */
    private void updateState(float rawTemperature,
                             long timeStamp,
                             float compensation) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;
        updateStartTime(timeStamp);
        if (shortOnBodyTime > startOnBodyTime + maxWarmupSeconds * 1000) { // 2.超过13分钟
            if (shortOnBodyTime < startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - TemperatureThresholds.threeMinutesSeconds * 1000) {
                predictWithinWindow(rawTemperature, timeStamp, compensation);
            } else {
                applyDecay(rawTemperature, timeStamp, compensation);
            }
        } else {
            predictLinear(rawTemperature, timeStamp, compensation);
        }
    }

    /**
     * After 240 s a reading of 32 or less is taken as off body and becomes the ambient
     * temperature. The ramp reaches 36 at 420 s; e.g. a start of 33.0, 60 s elapsed and 300 s left
     * to that mark give 33.0 + 3.0*60/300 = 33.6.
     */
    private void applyWarmupWindow(float rawTemperature,
                                   long timeStamp) {
        if ((timeStamp - startOnBodyTime) / 1000 >= 240 && rawTemperature <= 32) {
            onBody = false;
            ambientTemperature = rawTemperature;
        }
        temperatureStatus = VDIType.TEMPERATURE_STATUS.WARMUP;
        correctedTemperature = algorithmStartValue
                + (TemperatureThresholds.normalTemperatureThreshold - algorithmStartValue)
                * (timeStamp - latestUpdateTime)
                / (startOnBodyTime + warmupStartSeconds * 1000 - latestUpdateTime);
        if (compensation + rawTemperature >= correctedTemperature) {
            updateCorrectedTemperature(rawTemperature);
        }
    }

    /**
     * Lifts the start to at least 36, then ramps toward predictionDisplay, due at 480 s;
     * updateCorrectedTemperature takes over when raw plus compensation is at or above the ramp.
     */
    private void applyWarmupTarget(float rawTemperature,
                                   long timeStamp) {
        if (algorithmStartValue < TemperatureThresholds.normalTemperatureThreshold) {
            algorithmStartValue = TemperatureThresholds.normalTemperatureThreshold;
        }
        temperatureStatus = VDIType.TEMPERATURE_STATUS.WARMUP;
        correctedTemperature = algorithmStartValue
                + (predictionDisplay - algorithmStartValue)
                * (timeStamp - latestUpdateTime)
                / (startOnBodyTime + warmupTargetSeconds * 1000 - latestUpdateTime);
        if (compensation + rawTemperature >= correctedTemperature) {
            updateCorrectedTemperature(rawTemperature);
        }
    }

    @Override
    protected void trackRise(float rawTemperature, long timeStamp) {
        super.trackRise(rawTemperature, timeStamp);
    }

    /**
     * Adds the four-five-minute accumulators and stageTemperature under their own tag-prefixed
     * keys, which loadState reads back.
     */
    @Override
    public void saveState(String tag) {
        super.saveState(tag);
        CommonFunction.saveFloatPreferenceValue(tag + "temperatureFourFiveMin", fourFiveMinTemperature);
        CommonFunction.saveIntPreferenceValue(tag + "numFourFiveTemp", numFourFiveTemperaturePredict);
        CommonFunction.saveFloatPreferenceValue(tag + "sumFourFiveTemp", sumFourFiveTemperature);
        CommonFunction.saveFloatPreferenceValue(tag + "temperaturePrediction", stageTemperature);
    }

    @Override
    protected void updateWarmupState(float rawTemperature, long timeStamp) {
        super.updateWarmupState(rawTemperature, timeStamp);
    }

    @Override
    protected void estimateTemperature(float rawTemperature, long timeStamp) {
        super.estimateTemperature(rawTemperature, timeStamp);
    }

    @Override
    public void loadState(String tag) {
        super.loadState(tag);
        fourFiveMinTemperature = CommonFunction.getFloatPreferenceValue(tag + "temperatureFourFiveMin", fourFiveMinTemperature);
        numFourFiveTemperaturePredict = CommonFunction.getIntPreferenceValue(tag + "numFourFiveTemp", numFourFiveTemperaturePredict);
        sumFourFiveTemperature = CommonFunction.getFloatPreferenceValue(tag + "sumFourFiveTemp", sumFourFiveTemperature);
        stageTemperature = CommonFunction.getFloatPreferenceValue(tag + "temperaturePrediction", stageTemperature);
    }

    /**
     * Clears the four-five-minute accumulators along with the inherited state, so the next mean
     * starts from zero.
     */
    @Override
    protected void reset() {
        super.reset();
        this.fourFiveMinTemperature = 0;
        this.numFourFiveTemperaturePredict = 0;
        this.sumFourFiveTemperature = 0;
    }

    public void addTemperatureSample(float rawTemperature, long timeStamp) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.WARMUP;
        int wakeupInterval = 180;
        updateAmbientTemperature(rawTemperature);
        // reset 阈值定义为 30℃
        if (rawTemperature < TemperatureThresholds.lowTemperatureThreshold) {
            reset();
            updateCorrectedTemperature(rawTemperature);
        } else {
            if (!onBody) {
                //下架
                if (ambientTemperature < TemperatureThresholds.lowTemperatureThreshold) {
                    //预热
                    trackRise(rawTemperature, timeStamp);
                } else {
                    //报调控温度
                    updateWarmupState(rawTemperature, timeStamp);
                    updateCorrectedTemperature(rawTemperature);
                }
                // 算法阶段之中
            } else {
                // 距离上架的时间 单位: 秒
                long interval = (timeStamp - startOnBodyTime) / 1000;
                // Order matters: the asymptote uses the four-five-minute mean, the prediction uses
                // the updated stage estimate, and the drop check needs this.rawTemperature still
                // holding the previous reading.
                accumulateFourFive(interval, rawTemperature);
                updateExpAverage(interval, rawTemperature);
                updatePrediction(interval, rawTemperature);
                updateFeverFlag(interval, rawTemperature);
                if (skipAlgorithm) {
                    temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;
                    updateCorrectedTemperature(rawTemperature);
                } else {
                    // 0 <= interval < warmupStartSeconds, 预热初始阶段
                    if (interval < warmupStartSeconds) {
                        applyWarmupWindow(rawTemperature, timeStamp);
                    }
                    // warmupStartSeconds <= interval <= warmupTargetSeconds 预热调控阶段
                    else if (interval >= warmupStartSeconds && interval <= warmupTargetSeconds) {
                        applyWarmupTarget(rawTemperature, timeStamp);
                    }
                    // warmupTargetSeconds < interval <= 780, 根据预测的温度阶段
                    else if (interval <= maxWarmupSeconds && interval > warmupTargetSeconds) {
                        estimateTemperature(rawTemperature, timeStamp);
                    }
                    // 13min < interval <= 40min
                    else if (interval > maxWarmupSeconds && interval <= TemperatureThresholds.fortyMinutesSeconds) {
                        updateState(rawTemperature, timeStamp, compensation);
                    } else {
                        // 40min后
                        applyLateTrend(rawTemperature, timeStamp,
                                interval, compensation);
                    }
                }
                recordTrend(rawTemperature, interval);
            }
            checkStable(rawTemperature, timeStamp, 0.1f, wakeupInterval);
            // A stable state whose time is more than 540 s after going on body is cancelled, so
            // applyWarmupTrend overrides the output only for stability reached within 9 minutes.
            if (alreadyStabled && onBody && (alreadyStableTime - startOnBodyTime) / 1000 > 9 * 60) {
                alreadyStabled = false;
                temperatureStable = false;
            }
            applyWarmupTrend(rawTemperature, timeStamp, wakeupInterval, compensation);
        }
        // The output becomes the next call's ramp start, and the reading and time become the
        // references for the next drop check and ramp step.
        algorithmStartValue = correctedTemperature;
        this.rawTemperature = rawTemperature;
        this.latestUpdateTime = timeStamp;
    }
}
