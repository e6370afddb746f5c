/*
 * Turns raw sensor samples into a corrected body temperature through time stages measured from the
 * moment the device was judged to be on the body. processSample drives each sample. Before on-body
 * detection it tracks rises and feeds the prediction window. Afterwards it feeds the window,
 * builds a stage prediction, runs one stage method chosen by elapsed seconds, then applies
 * stability handling. Most stage methods interpolate from algorithmStartValue, the previous
 * corrected value, toward a target, so processSample must store correctedTemperature,
 * rawTemperature and latestUpdateTime at its end for the next sample to build on.
 */
package com.brirotro.prediction;

import com.brirotro.vdireader.VDIType;

public class StagedTemperaturePredictor extends TemperaturePredictor {

    /**
     * Its predictTemperature result feeds the warm-up and stage predictions; created lazily on a
     * rise or on load, and dropped on reset.
     */
    private TemperaturePredictor2 predictionWindow;

    /**
     * Once the base stability check has latched, blends from the previous corrected value toward
     * the measurement plus compensation over the threeMinutesSeconds window after
     * alreadyStableTime, then tracks the measurement directly; processSample always passes 180, so
     * only elapsed time selects the else branch there.
     */
    private void updateLinearRise(float temperature, long timestamp, int wakeupInterval) {
        if (alreadyStabled) {

            temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;

            if (timestamp <= alreadyStableTime + TemperatureThresholds.threeMinutesSeconds * 1000
                    && wakeupInterval != 90) {
                // Fraction is the time since stabilizing over the window: halfway through, a
                // previous value of 36.0 and a target of 36.6 give 36.3.
                correctedTemperature = algorithmStartValue + (temperature + compensation - algorithmStartValue) * (timestamp - alreadyStableTime) / (TemperatureThresholds.threeMinutesSeconds * 1000);
            } else {
                updateCorrectedTemperature(temperature);
            }
        }
    }

    /**
     * Handles the period after the staged rise: ramps toward the measured temperature
     * while it is more than 0.3 away from the corrected temperature.
     */
    private void updateSlowRise(float temperature, long timestamp, long runningSeconds) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;
        // A gap of more than 0.3 either way between the corrected value and the compensated
        // measurement starts the ramp; inside that band the value snaps to the measurement.
        if (temperature + compensation + 0.3 < correctedTemperature || correctedTemperature < temperature + compensation - 0.3) {
            // The ramp runs only in the ten-minute span after the forty-minute mark; later samples
            // snap straight to the measurement.
            if (runningSeconds <= (TemperatureThresholds.fortyMinutesSeconds + TemperatureThresholds.tenMinutesSeconds)) {
                // Fraction counts from the forty-minute mark over tenMinutesSeconds, so a quarter
                // of the way in moves a quarter of the gap from the previous corrected value.
                correctedTemperature = algorithmStartValue + (temperature + compensation - algorithmStartValue) * (timestamp - (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000)) / (TemperatureThresholds.tenMinutesSeconds * 1000);
                // A ramp that lands inside the 0.3 band is replaced by the measurement so the
                // value stops lagging.
                if (temperature + compensation + 0.3 >= correctedTemperature && correctedTemperature >= temperature + compensation - 0.3) {
                    updateCorrectedTemperature(temperature);
                }
            } else {
                updateCorrectedTemperature(temperature);
            }
        } else {
            updateCorrectedTemperature(temperature);
        }
    }

    /**
     * Sets the predicted display value from the stage temperature unless protection is already active.
     */
    private void applyMidPhase(long runningSeconds, float temperature) {
        // Once adjustNearNormal sets protectionActive, the display stays frozen until reset.
        if (runningSeconds >= 360 && !protectionActive) {
            if (runningSeconds >= 360 && runningSeconds <= 480) {
                // A stage value under 35, including the unset 0, falls back to the raw sample plus
                // 1.25 instead of a prediction.
                if (stageTemperature < 35) {
                    predictionDisplay = temperature + 1.25f;
                } else {
                    predictionDisplay = stageTemperature;
                    if (predictionDisplay > 42) {
                        predictionDisplay = 42f;
                    }
                }
                // For example 36.2 becomes 36.4 and sets protectionActive, while 36.8 passes
                // unchanged and lets later samples refresh the display.
                predictionDisplay = adjustNearNormal(predictionDisplay);
            }

            // After 480 seconds a prediction is taken only while the stage value is still 0, for
            // example when no sample arrived between 360 and 480 seconds.
            if (runningSeconds <= 480 || stageTemperature != 0) {
                return;
            }
            stageTemperature = (float) predictionWindow.predictTemperature();
            predictionDisplay = stageTemperature;

            if (predictionDisplay > 42) {
                predictionDisplay = 42f;
            }

            predictionDisplay = adjustNearNormal(predictionDisplay);
        }
    }

    /**
     * Averages up to four predictions between 360s and 420s; falls back to a single
     * prediction between 420s and 480s if none was taken.
     */
    private void accumulateStageTemperature(long runningSeconds) {
        // predictCount caps the average at four predictions; predictions of 36.8 and 37.0 give
        // 36.9 after two samples.
        if (runningSeconds >= 360 && runningSeconds <= 420 && predictCount <= 3) {
            predictCount++;
            float oneSample = (float) predictionWindow.predictTemperature();
            predictSum = predictSum + oneSample;
            stageTemperature = predictSum / predictCount;
        }
        // This fallback leaves predictCount at 0, so it overwrites the stage value on every sample
        // in this span.
        if (runningSeconds > 420 && runningSeconds <= 480 && predictCount == 0) {
            stageTemperature = (float) predictionWindow.predictTemperature();
        }
    }

    /**
     * Keeps shortOnBodyTime at least thirteen minutes after startOnBodyTime. A flagged short
     * off-body then moves it to the current sample, and the flag is cleared so the move happens
     * once per drop.
     */
    private void updateStableTime(long timestamp) {
        if (shortOnBodyTime < startOnBodyTime + TemperatureThresholds.thirteenMinutesSeconds * 1000) {
            shortOnBodyTime = startOnBodyTime + TemperatureThresholds.thirteenMinutesSeconds * 1000;
        }
        if (shortOffbody) {
            shortOffbody = false;
            shortOnBodyTime = timestamp;
        }
    }

    /**
     * Compares the sample with the previous raw reading. A drop of at least minDeltaThreshold
     * suspends the stage methods and, between thirteen and forty minutes, also marks a short
     * off-body. Only a strict rise resumes them, so flat samples and small drops keep the current
     * state.
     */
    private void updateAbnormalFlags(float temperature, long runningSeconds) {
        if (temperature <= rawTemperature - TemperatureThresholds.minDeltaThreshold) {
            skipAlgorithm = true;
            if (runningSeconds > TemperatureThresholds.thirteenMinutesSeconds && runningSeconds <= TemperatureThresholds.fortyMinutesSeconds) {
                shortOffbody = true;
            }
        } else if (temperature > rawTemperature) {
            skipAlgorithm = false;
        }
    }

    /**
     * Before six minutes the window prediction is used, unless the compensated measurement already
     * reaches it.
     */
    private void predictWarmupTail(float temperature, long timestamp) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.WARMUP;
        correctedTemperature = (float) predictionWindow.predictTemperature();
        if ((temperature + compensation) >= correctedTemperature) {
            updateCorrectedTemperature(temperature);
        }
    }

    /**
     * Between six and seven minutes, steps from the previous corrected value, raised to at least
     * normalTemperatureThreshold, toward predictionDisplay, reaching it at the seven-minute mark.
     */
    private void predictWarmupRamp(float temperature, long timestamp) {
        if (algorithmStartValue < TemperatureThresholds.normalTemperatureThreshold) {
            algorithmStartValue = TemperatureThresholds.normalTemperatureThreshold;
        }
        temperatureStatus = VDIType.TEMPERATURE_STATUS.WARMUP;
        // Fraction is the time since the previous sample over the time left until seven minutes:
        // 30 s elapsed with 60 s left moves half the remaining gap.
        correctedTemperature = algorithmStartValue + (predictionDisplay - algorithmStartValue) * (timestamp - latestUpdateTime)
                / (startOnBodyTime + TemperatureThresholds.sevenMinutesSeconds * 1000 - latestUpdateTime);
        if ((temperature + compensation) >= correctedTemperature) {
            updateCorrectedTemperature(temperature);
        }
    }

    /**
     * Chosen when the restart time lies before the last three minutes of the forty-minute stage.
     */
    private void predictSlowRecovery(float temperature, long timestamp) {
        if ((timestamp - shortOnBodyTime) <= TemperatureThresholds.threeMinutesSeconds * 1000) {
            // For three minutes after the restart, moves toward predictionDisplay by the share of
            // that window elapsed, but never below the measurement.
            correctedTemperature = algorithmStartValue + (predictionDisplay - algorithmStartValue) * (timestamp - shortOnBodyTime) / (TemperatureThresholds.threeMinutesSeconds * 1000);
            if ((temperature + compensation) >= correctedTemperature) {
                updateCorrectedTemperature(temperature);
            }
        } else {
            // Later, the gap between measurement and display is scaled over the rest of the stage;
            // a result at most 0.05 above the measurement, or any lower result, snaps to the
            // measurement.
            correctedTemperature = algorithmStartValue + (temperature + compensation - predictionDisplay) * (timestamp - latestUpdateTime)
                    / (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - shortOnBodyTime - TemperatureThresholds.threeMinutesSeconds * 1000);
            if (temperature + compensation + 0.05 >= correctedTemperature) {
                correctedTemperature = temperature + compensation;
            }
        }
    }

    /**
     * Chosen when the restart falls in the last three minutes before forty: moves toward
     * predictionDisplay by the share of time from shortOnBodyTime to the forty-minute mark, never
     * below the measurement.
     */
    private void predictRecoveryCurve(float temperature, long timestamp) {
        correctedTemperature = (algorithmStartValue + (predictionDisplay - algorithmStartValue) * (timestamp - shortOnBodyTime)
                / (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - shortOnBodyTime));
        if ((temperature + compensation) >= correctedTemperature) {
            updateCorrectedTemperature(temperature);
        }
    }

    /**
     * Chosen when shortOnBodyTime still sits at the thirteen-minute mark; scales the gap to the
     * measurement by time since the previous sample and snaps once within 0.05 above it.
     */
    private void predictFinalRise(float temperature, long timestamp) {
        correctedTemperature = algorithmStartValue + (temperature + compensation - algorithmStartValue) * (timestamp - latestUpdateTime)
                / (startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - shortOnBodyTime);
        if (temperature + compensation + 0.05 >= correctedTemperature) {
            correctedTemperature = temperature + compensation;
        }

    }

    /**
     * Thirteen to forty minutes; updateStableTime must run first so the restart time is clamped
     * and any flagged drop applied before one of the three recovery methods is chosen.
     */
    private void predictStagedRise(float temperature, long timestamp) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;

        updateStableTime(timestamp);

        if (shortOnBodyTime > startOnBodyTime + TemperatureThresholds.thirteenMinutesSeconds * 1000) {
            if (shortOnBodyTime < startOnBodyTime + TemperatureThresholds.fortyMinutesSeconds * 1000 - TemperatureThresholds.threeMinutesSeconds * 1000) {
                predictSlowRecovery(temperature, timestamp);
            } else {
                predictRecoveryCurve(temperature, timestamp);
            }
        } else {
            predictFinalRise(temperature, timestamp);
        }
    }

    /**
     * Adds window feeding to the base rise tracking. The first increase restarts the window at
     * second 0, matching the startOnBodyTime the base sets for that sample. Later increases add
     * samples at whole seconds since that start, and a non-increase adds nothing.
     */
    @Override
    protected void trackRise(float temperature, long timestamp) {
        super.trackRise(temperature, timestamp);
        if (predictionWindow == null) {
            predictionWindow = new TemperaturePredictor2();
        }
        if (continuousIncreaseCount == 1) {
            predictionWindow.reset();
            predictionWindow.addSample(temperature + compensation, 0);
        } else if (continuousIncreaseCount > 1) {
            predictionWindow.addSample(temperature + compensation, (int) ((timestamp - startOnBodyTime) / 1000));
        }
    }

    /**
     * Stores the window under the same tag after the base fields.
     */
    @Override
    public void saveState(String tag) {
        super.saveState(tag);
        if (predictionWindow != null) {
            predictionWindow.saveState(tag);
        }
    }

    @Override
    protected void updateWarmupState(float temperature, long timestamp) {
        super.updateWarmupState(temperature, timestamp);
        if (predictionWindow == null) {
            predictionWindow = new TemperaturePredictor2();
        }
        if (continuousIncreaseCount == 1) {
            predictionWindow.reset();
            predictionWindow.addSample(temperature + compensation, 0);
        } else if (continuousIncreaseCount > 1) {
            predictionWindow.addSample(temperature + compensation, (int) ((timestamp - startOnBodyTime) / 1000));
        }
    }

    @Override
    protected void estimateTemperature(float temperature, long timestamp) {
        super.estimateTemperature(temperature, timestamp);
    }

    /**
     * Creates the window if needed, so stored window state can be restored even before any rise
     * was seen.
     */
    @Override
    public void loadState(String tag) {
        super.loadState(tag);
        if (predictionWindow == null) {
            predictionWindow = new TemperaturePredictor2();
        }
        predictionWindow.loadState(tag);
    }

    /**
     * Drops the window so the next rise builds a fresh one.
     */
    @Override
    protected void reset() {
        super.reset();
        if (predictionWindow != null) {
            predictionWindow.reset();
            predictionWindow = null;
        }

    }


    /**
     * Entry point for each raw sample; timestamps are in milliseconds.
     */
    public void processSample(float temperature, long timestamp) {
        temperatureStatus = VDIType.TEMPERATURE_STATUS.WARMUP;
        updateAmbientTemperature(temperature);
        // A sample below lowTemperatureThreshold clears session state and reports the compensated
        // measurement.
        if (temperature < TemperatureThresholds.lowTemperatureThreshold) {
            reset();
            updateCorrectedTemperature(temperature);
        } else {
            if (!onBody) {
                // Base trackRise sets the corrected value itself; on the other path it is set
                // here.
                if (ambientTemperature < TemperatureThresholds.lowTemperatureThreshold) {
                    trackRise(temperature, timestamp);
                } else {
                    updateWarmupState(temperature, timestamp);
                    updateCorrectedTemperature(temperature);
                }
            } else {
                long runningSeconds = (timestamp - startOnBodyTime) / 1000;
                predictionWindow.addSample(temperature + compensation, (int) runningSeconds);
                // Accumulation must run before applyMidPhase reads the stage value.
                accumulateStageTemperature(runningSeconds);
                applyMidPhase(runningSeconds, temperature);
                updateAbnormalFlags(temperature, runningSeconds);
                // While suspended by a drop, the measurement is reported directly.
                if (skipAlgorithm) {
                    temperatureStatus = VDIType.TEMPERATURE_STATUS.NORMAL;
                    updateCorrectedTemperature(temperature);
                } else if (runningSeconds < TemperatureThresholds.sixMinutesSeconds) {
                    predictWarmupTail(temperature, timestamp);
                } else if (runningSeconds >= TemperatureThresholds.sixMinutesSeconds && runningSeconds <= TemperatureThresholds.sevenMinutesSeconds) {
                    predictWarmupRamp(temperature, timestamp);
                } else if (runningSeconds <= TemperatureThresholds.thirteenMinutesSeconds && runningSeconds > TemperatureThresholds.sevenMinutesSeconds) {
                    estimateTemperature(temperature, timestamp);
                } else if (runningSeconds > TemperatureThresholds.thirteenMinutesSeconds && runningSeconds <= TemperatureThresholds.fortyMinutesSeconds) {
                    predictStagedRise(temperature, timestamp);
                } else {
                    updateSlowRise(temperature, timestamp, runningSeconds);
                }
                recordTrend(temperature, runningSeconds);
            }
            checkStable(temperature, timestamp, 0.1f, 180);
            if (alreadyStabled && onBody) {
                // A stability latch more than 540 seconds after the on-body start is discarded, so
                // updateLinearRise takes over only for early stabilization.
                if (((alreadyStableTime - startOnBodyTime) / 1000) > (180 + 360)) {
                    alreadyStabled = false;
                    temperatureStable = false;
                }
            }
            updateLinearRise(temperature, timestamp, 180);
        }

        // Stored last because the next sample's interpolations and its rise, drop and stability
        // checks compare against them.
        algorithmStartValue = correctedTemperature;
        rawTemperature = temperature;
        latestUpdateTime = timestamp;
    }
}
