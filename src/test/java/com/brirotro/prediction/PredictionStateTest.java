/*
 * Checks TemperatureSmoother's smoothing trigger and the save and reload of
 * StagedTemperaturePredictor and TemperaturePredictor2 state. setUp points CommonFunction at
 * Robolectric's default SharedPreferences, and saveState/loadState go through CommonFunction
 * preferences keyed by the given prefix.
 */
package com.brirotro.prediction;

import android.preference.PreferenceManager;

import com.brirotro.vdireaderimpl.CommonFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The smoother's minute high and the predictors' saved state, on readings in the patch's 1/16 degC steps. */
@RunWith(RobolectricTestRunner.class)
public class PredictionStateTest {

    @Before
    public void setUp() {
        // Must run before any saveState/loadState call, which reads and writes through this
        // preference store.
        CommonFunction.setApplicationSharedPreference(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aLowerReadingKeepsTheMinuteHighSoADropFromItLatchesSmoothing() {
        TemperatureSmoother smoother = new TemperatureSmoother();
        // Sequence 37.0, 37.1875, 37.125, 37.0625. The high stays 37.1875 after the drop to
        // 37.125, and the last reading is 0.125 below it.
        smoother.addSample(37f, 16, 37.0f);
        smoother.addSample(37f, 16, 37.1875f);
        smoother.addSample(37f, 16, 37.125f);
        // 0.125 below the minute's high of 37.1875
        smoother.addSample(37f, 16, 37.0625f);
        assertTrue(smoother.shouldSmooth());
    }

    @Test
    public void loadingOverALiveWindowAndTrendRestoresTheSavedOnes() {
        StagedTemperaturePredictor saved = new StagedTemperaturePredictor();
        for (int i = 0; i < 8; i++) {
            // four rises put the patch on body; the last readings fall in the 15th minute
            saved.processSample(33f + i * 0.5f, i < 4 ? i * 1000L : 900_000L + i * 1000L);
        }
        saved.saveState("a");
        StagedTemperaturePredictor live = new StagedTemperaturePredictor();
        for (int i = 0; i < 4; i++) {
            live.processSample(31f + i, i * 1000L);
        }
        // The live predictor has its own window of 31-34, so equal preferences under "a" and "b"
        // show that loadState replaced that window.
        live.loadState("a");
        live.saveState("b");
        assertEquals(pref("adataList"), pref("bdataList"));
        assertEquals(pref("amtemperatureMinValueList"), pref("bmtemperatureMinValueList"));
    }

    @Test
    public void aReloadedWindowKeepsTheNewestSamples() {
        TemperaturePredictor2 window = new TemperaturePredictor2();
        for (int i = 0; i < 70; i++) {
            // past 35 minutes the prediction is the latest reading
            window.addSample(36f + i * 0.0625f, 2200 + i * 16);
        }
        window.saveState("w");
        TemperaturePredictor2 reloaded = new TemperaturePredictor2();
        reloaded.loadState("w");
        // 36 + 69 * 0.0625 = 40.3125, the seventieth reading, which shows the reload kept the
        // newest sample.
        assertEquals(36f + 69 * 0.0625f, reloaded.predictTemperature(), 1e-4);
    }

    private static String pref(String key) {
        return CommonFunction.getStringPreferenceValue(key, "");
    }
}
