/*
 * Draws a digital watch face with a centre seconds hand, two small gauges for time of day and
 * battery, date text, a step count and optional weather glyphs, plus a month calendar that taps
 * open and page through. The engine builds its paints and bitmap sets in onCreate, learns the
 * screen shape from window insets, and connects its Play services client each time the face
 * becomes visible. Once connected it loads the settings DataMap, fills missing keys with defaults,
 * writes it back and applies each key; later changes on the /mmlclockster path arrive through
 * onDataChanged and take the same route. A Handler redraws on a beat aligned to the wall clock
 * while visible and interactive, and onTimeTick refreshes the daily step total. onDraw recomputes
 * every size from the current bounds and stores the canvas that the drawing helpers use, so those
 * helpers run only from inside onDraw.
 */
package com.quavirex.clockster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.format.Time;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Hands the system a new WatchFaceEngine on each onCreateEngine call; the helpers at the end of
 * the class read the calendar, the default locale, the battery broadcast and build fields for that
 * engine.
 */
public class MMLWatchFaceService extends CanvasWatchFaceService {

    /**
     * Registers itself for client connection events, the daily step total result and data item
     * changes, so those callbacks write the same fields that onDraw reads on the next frame.
     */
    private class WatchFaceEngine extends CanvasWatchFaceService.Engine
            implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<DailyTotalResult>, DataApi.DataListener {

        /**
         * Period in milliseconds of the Handler redraw beat. It starts at 1000; a plain tap sets
         * it to 500 and every zone action in handleTap to 250, and no code in this engine sets it
         * back to 1000.
         */
        private int updateIntervalMs = 1000;
        /**
         * Created in onCreate and set to the current millis at the start of every frame; its zone
         * is reset when the face becomes visible and on zone or locale broadcasts.
         */
        private Time time;
        /**
         * Daily step total printed under the minutes; written only by onResult.
         */
        private int stepCount = 0;
        private int stepBaseline = 0;

        boolean lowBitMode = false;
        private int screenWidth;
        private int screenHeight;
        private float centerX;
        private float centerY;
        /**
         * Gauge hand length and tail, set each frame to 0.128125 and 0.04375 of the width, which
         * is 41 and 14 px on a 320 px face.
         */
        private float gaugeHandLength;
        private float gaugeHandTail;
        /**
         * Set each interactive frame to 0.390625 and 0.09375 of the width, 125 and 30 px on a 320
         * px face.
         */
        private float secondHandLength;
        private float secondHandTail;
        private boolean debugFlag = false;
        /**
         * While set, onDraw shows fixed values instead of live data: 90 for the battery gauge and
         * 12345 for the step text.
         */
        private boolean stepsUnavailable = false;
        /**
         * Copy of the ambient flag kept by onAmbientModeChanged; the drawing code reads this copy,
         * while the colour setters ask isInAmbientMode() directly.
         */
        private boolean inAmbientMode;
        /**
         * Both come from onPropertiesChanged and are passed to each bitmap set every frame.
         */
        private boolean lowBitAmbient;
        private boolean burnInProtection;
        /**
         * Guards both registering and unregistering, so each happens once per visibility change;
         * unregistering a receiver that is not registered throws IllegalArgumentException.
         */
        private boolean timeZoneReceiverRegistered;
        private boolean isRound;
        /**
         * Peek card rectangle from onPeekCardPositionUpdate; null until the first update. In
         * ambient mode onDraw paints it black.
         */
        private Rect bounds;
        private boolean sweepMode;
        /**
         * Set by a touch while showOverlayOnTouch is on and cleared at the start of every tap;
         * onDraw draws the dim overlay last while it is set.
         */
        private boolean overlayPending;
        // when set, every touch event requests the tap overlay
        private boolean showOverlayOnTouch;
        private String deviceInfo = "";

        /**
         * Built in the constructor, connected each time the face becomes visible and disconnected
         * when it is hidden, if it was connected.
         */
        GoogleApiClient apiClient;
        /**
         * Colour of the seconds hand and both gauge hands, changed by the SHAND and SHAND_CLR
         * settings.
         */
        private Paint handPaint;
        private Paint blackPaint;
        private Paint bitmapPaint;
        private Paint whitePaint;
        private Paint dayPaint;
        private Paint monthPaint;
        private Paint dateLabelPaint;
        private Paint stepPaint;
        private Paint stepLabelPaint;
        private Paint amPmPaint;
        private Paint redPaint;
        private Paint numberPaint;
        private Paint hourTextPaint;
        private Paint minuteTextPaint;
        private Paint dialPaint;
        private Paint ambientPaint;
        private Paint gridPaint;
        private Paint tapPaint;
        private Paint weatherPaint;
        private Paint shadowPaint;
        /**
         * Each entry is read as entry / 320 * screenWidth, so entry 18 (15) gives 15 px on a 320
         * px face and 18.75 px on a 400 px one; only entries 18 and 19 are read in this engine.
         */
        private final float[] textSizeFactors = { 20, 20, 42, 29, 23, 38, 38, 32, 22, 18, 16, 16, 17, 32, 18, 21, 21, 28, 15, 17, 103, 43 }; // scaling factors for text sizes
        /**
         * Sent whole under AR_SETUP by pushDeviceSetup; only slots 0 and 1 are rewritten, the rest
         * go out as initialised.
         */
        private String[] arSetupValues = new String[] { "", // device info (0)
                "1", // day-of-month changed flag (1)
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "-1"
        };
        /**
         * Settings slots addressed by index. Only slots 5, 11, 19, 20, 22 and 24 are read or
         * written in this engine; 19 and 20 are joined with a colon in the ambient calendar
         * caption.
         */
        private String[] colorSettings = new String[] { "#ffffffff",
                "#ffffb000",
                "#ff000000",
                "3",
                "#ffffffff",
                "0", // 0 = 12 hour, 1 = 24 hour (5)
                "0",
                "0",
                "0",
                "4",
                "",
                "#181818", // background color (11)
                "#535353",
                "1",
                "1",
                "1",
                "0",
                "1",
                "#ffFFD732",
                "0",
                "0",
                "0",
                "1", // current day of month (22)
                "1",
                "0", // day of month last sent (24)
                "-1",
                "0",
                "0",
                "0",
                "0",
                "0"
        };

        /**
         * Slot 0 gates weather drawing and is written both by WEATHER_SHOW and by the first
         * pipe-separated field of a forecast, so the one applied last wins. Slots 5 and 6 are the
         * two texts drawWeather prints.
         */
        private String[] weatherText = new String[] { "0", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ",
                " ", " ", " ", " ", " ", " " };
        /**
         * Three interactive base images per shape, picked by the BASE setting; slot 0 is also the
         * image createBackgrounds starts with.
         */
        public int[] squareBackgroundIds = new int[] { R.drawable.bg_interactive_square_1,
                R.drawable.bg_interactive_square_2, R.drawable.bg_interactive_square_0 };
        public int[] roundBackgroundIds = new int[] { R.drawable.bg_interactive_round_1,
                R.drawable.bg_interactive_round_2, R.drawable.bg_interactive_round_0 };
        /**
         * Set to the array matching the screen shape by onApplyWindowInsets; while it is null
         * applyBaseStyle ignores BASE.
         */
        public int[] backgroundIds = null;

        private FaceBackground squareBackground;
        private FaceBackground roundBackground;
        private FaceBackground watchIcon;
        private FaceBackground h24Icon;
        private FaceBackground batteryIcon;
        /**
         * Canvas of the frame being drawn, stored by onDraw so drawMonthCalendar, drawOverlay and
         * drawWeather can draw onto it.
         */
        private Canvas canvas;
        // true while a daily step total request is in flight
        private boolean fitnessRequestPending;

        /**
         * Slot 4 flips between "w" and "p" on each left-middle tap handled by handleTap.
         */
        private String[] flagStrings = new String[] { "",
                "",
                "",
                "",
                "w",
                "",
                "",
                "p",
                "s",
                ""
        };
        /**
         * Zone numbers for the 3 by 3 tap grid, indexed by row then column, so the top row holds 1
         * to 3 and the centre cell is 5.
         */
        private int[][] tapZoneIds = new int[][] { { 1, 2, 3 }, { 4, 5, 6 }, { 7, 8, 9 } };
        /**
         * Zone numbers for the 2 by 2 split that handleTap uses in tapMode outside calendarMode,
         * indexed by row then column.
         */
        private int[][] tapZoneRegions = new int[][] { { 1, 2 }, // top
                { 3, 4 } // bottom
        };
        private boolean[] flagsA = new boolean[] { false,
                false,
                false,
                false,
                false,
                true,
                false,
                false,
                true,
                false
        };
        private boolean[] toggleFlags = { false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                true,
                false
        };
        /**
         * onTapCommand passes a plain tap on to handleTap only while slot 0 is 0;
         * resetAnimationState and busy-state taps clear both slots.
         */
        private long[] animationTimes = { 0,
                0
        };
        private boolean animating = false;
        private boolean pendingFlag = false;
        private boolean tapMode = false;
        /**
         * While set, onDraw draws only the month calendar, and scheduleUpdate keeps the Handler
         * beat running even in sweepMode.
         */
        private boolean calendarMode = false;
        /**
         * Supplies the calendar data: getMonthGrid when the calendar opens or jumps back to this
         * month, shiftMonth with -1 or 1 when paging.
         */
        public WeatherProvider weatherProvider = new WeatherProvider(
                MMLWatchFaceService.this);
        public Calendar now = Calendar.getInstance();
        /**
         * Null until the first top-middle tap; drawMonthCalendar reads it, so the calendar can
         * only be shown after that tap has filled it.
         */
        public String[][] monthGrid = null;
        /**
         * Months away from the current one, for example -2 after two backward pages; today's ring
         * is drawn only at 0.
         */
        private int monthOffset = 0;
        /**
         * Selects which branch zone 8 takes in handleTap; every assignment in this engine stores
         * 0.
         */
        private int tapState = 0;
        private int[] tapStepValues = new int[] { 0, 1, 1 };
        /**
         * Last 3 by 3 zone hit, kept between taps and -1 before the first. The switch in handleTap
         * reads it even when the current tap took the 2 by 2 path, so it can act on an earlier
         * tap's zone.
         */
        private int lastHandZone = -1;
        private int lastTapZone = -1;

        /**
         * Maps a tap to a zone and acts on it. The 2 by 2 split cuts at half the screen and the 3
         * by 3 split at thirds, both with integer division. Zone actions run only while tapMode is
         * off or an animation is running, and each such run ends by setting the beat to 250 ms.
         */
        private void handleTap(int x, int y) {
            // Any tap dismisses the dim overlay before the zone is worked out.
            overlayPending = false;
            if (tapMode && !calendarMode) {
                // The row comes from y and the column from x. On a 320x320 face, a tap at x=250,
                // y=50 gives tapZoneRegions[0][1], which is 2.
                int col = screenHeight / 2 > x ? 0 : 1;
                int row = screenWidth / 2 > y ? 0 : 1;

                lastTapZone = tapZoneRegions[row][col];
            } else {
                // Column by thirds of the height: on a 320 px face the cut points are 106 and 212,
                // so x=150 gives column 1 and x=300 column 2.
                int col = screenHeight / 3 < x && x < (screenHeight / 3) * 2 ? 1 : 0;
                if (x > (screenHeight / 3) * 2) {
                    col = 2;
                }
                // Row by thirds of the width: y=40 gives row 0, and with x=160 that is
                // tapZoneIds[0][1], zone 2, which opens the calendar.
                int row = screenWidth / 3 < y && y < (screenWidth / 3) * 2 ? 1 : 0;
                if (y > (screenWidth / 3) * 2) {
                    row = 2;
                }

                lastHandZone = tapZoneIds[row][col];
            }

            if (!tapMode || animating) {
                // Zones as laid out in tapZoneIds: 2 is top middle, 4 middle left, 6 middle right,
                // 8 bottom middle. They match the chevrons and the close mark drawn by
                // drawMonthCalendar.
                switch (lastHandZone) {
                    case 2 :
                        // Outside the calendar a top-middle tap opens it on the current month;
                        // inside, the same tap jumps back to the current month and resets
                        // monthOffset to 0.
                        if (tapState == 0 && !animating) {
                            if (calendarMode) {
                                monthGrid = weatherProvider.getMonthGrid();
                                monthOffset = 0;
                            } else {
                                calendarMode = true;
                                monthGrid = weatherProvider.getMonthGrid();
                                monthOffset = 0;
                            }
                        }
                        break;
                    case 4 :
                        if (tapState == 0 && !animating) {
                            if (calendarMode) {
                                // Inside the calendar this pages back one month; the w and p flag
                                // and toggleFlags[4] flip on every left-middle tap, in the
                                // calendar or not.
                                monthGrid = weatherProvider.shiftMonth(-1);
                                monthOffset--;
                            }
                            flagStrings[4] = flagStrings[4].equals("w") ? "p" : "w";
                            toggleFlag(4);
                            // Sets the beat to 500 ms and clears animationTimes, but the
                            // assignment after the switch then leaves the beat at 250 ms.
                            resetAnimationState();
                        }
                        break;
                    case 6 :
                        if (tapState == 0) {
                            // Zone 6 pages forward only in calendarMode; when animating without
                            // calendarMode nothing changes.
                            if (calendarMode || animating) {
                                if (calendarMode) {
                                    monthGrid = weatherProvider.shiftMonth(1);
                                    monthOffset++;
                                }
                            }
                        }
                        break;
                    case 8 :
                        if (tapState == 0) {
                            if (!animating && calendarMode) {
                                // In the idle state a bottom-middle tap closes the calendar, which
                                // is where its close mark is drawn.
                                calendarMode = false;
                            }
                            break;
                        } else if (tapState == 1) {
                            // The other tap states also clear animating and return tapState to 0
                            // while closing the calendar.
                            if (calendarMode) {
                                calendarMode = false;
                                animating = false;
                                tapState = 0;
                            }
                            break;
                        } else if (tapState == 2) {
                            if (calendarMode) {
                                calendarMode = false;
                                animating = false;
                                tapState = 0;
                            }
                        }
                        break;
                    // The bottom-right zone is accepted and has no action.
                    case 9 :
                        break;
                    default :
                }
                // The new period takes effect when the Handler computes its next delay; handleTap
                // itself posts no message.
                updateIntervalMs = 250;
            }
        }

        /**
         * Asks for a redraw on any broadcast it receives; the intent is not inspected.
         */
        final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                WatchFaceEngine.this.invalidate();
            }
        };

        /**
         * Applies the colour only in interactive mode and for a non-null paint; in ambient mode
         * the request is dropped, not stored, so it is not applied later either.
         */
        private void setPaintColorSafely(Paint paint, int color) {
            if (!isInAmbientMode() && paint != null) {
                paint.setColor(color);
            }
        }

        /**
         * Adds a default for each of the nine known keys the loaded map lacks and leaves present
         * values alone, so a map holding only BASE gains the other eight. It then sends the device
         * setup, so every settings load also reports the device.
         */
        private void fillDefaultSettings(DataMap settings) {
            putDefaultInt(settings, "BASE", 0);
            putDefaultInt(settings, "SHAND", ConfigSender.defaultSecondHandColor);
            putDefaultInt(settings, "SECSWEEP", 0);
            putDefaultInt(settings, "HANDS", 0);
            putDefaultInt(settings, "SHAND_CLR", 0);
            putDefaultArray(settings, "AR_SETUP", ConfigSender.defaultArSetup);
            putDefaultInt(settings, "WEATHER_SHOW", 0);
            putDefaultArray(settings, "WEATHER_FORECAST", ConfigSender.defaultWeatherForecast);
            putDefaultInt(settings, "24HMODE", 0);
            pushDeviceSetup();
        }

        /**
         * Writes only when the key is absent, so a stored 0 is kept rather than replaced by the
         * default.
         */
        private void putDefaultInt(DataMap settings, String key, int value) {
            if (!settings.containsKey(key)) {
                settings.putInt(key, value);
            }
        }

        private void putDefaultArray(DataMap settings, String key, String[] value) {
            if (!settings.containsKey(key)) {
                settings.putStringArray(key, value);
            }
        }

        /** Method to print log messages */
        private void logMessage(String message) {
            // Writes to standard output with a fixed prefix; onDraw calls it on every frame while
            // sweepMode is on.
            System.out.println("MMLWatchFaceService  " + message);
        }

        /**
         * Accepts a forecast of at least four entries whose first entry is not "-1" and whose
         * second entry splits on ':' into two or more parts, such as "14:30"; anything else leaves
         * the stored forecast and texts as they were. On success it sets
         * ConfigSender.weatherForecast slot 0 to "1", which drawWeather requires, and copies
         * entries 1 to 3.
         */
        private void applyWeatherForecast(String[] forecast) {
            if (forecast != null && forecast.length > 3 && !forecast[0].equals("-1")) {
                String[] timeParts = forecast[1].split("\\:");
                if (timeParts.length != 0 && timeParts.length != 1) {
                    ConfigSender.weatherForecast[0] = "1";
                    ConfigSender.weatherForecast[1] = forecast[1];
                    ConfigSender.weatherForecast[2] = forecast[2];
                    ConfigSender.weatherForecast[3] = forecast[3];
                    String[] forecastParts = forecast[2].split("\\|");
                    // Entry 2 is split on '|' and copied from slot 0 onward, at most 19 parts; if
                    // there are fewer, the later slots keep their earlier text.
                    for (int i = 0; i < forecastParts.length && i < weatherText.length; i++) {
                        weatherText[i] = forecastParts[i];
                    }
                }
            }
        }

        /**
         * Returns true for the seven recognised int keys, which makes applySettingsBundle redraw,
         * and false for any other key.
         */
        private boolean applyIntSetting(String key, int value) {
            if (key.equals("SHAND")) {
                applyShandColor(value);
            } else if (key.equals("SHAND_CLR")) {
                applyShandColorIndex(value);
            } else if (key.equals("BASE")) {
                applyBaseStyle(value);
            } else if (key.equals("HANDS")) {
                // accepted without a visible effect
            } else if (key.equals("SECSWEEP")) {
                applySecSweep(value);
            } else if (key.equals("WEATHER_SHOW")) {
                applyWeatherShow(value);
            } else if (key.equals("24HMODE")) {
                apply24HMode(value);
            } else {
                return false;
            }
            return true;
        }

        /**
         * Returns true for the two array keys; applySettingsBundle routes only those two keys
         * here.
         */
        private boolean applyArraySetting(String key, String[] value) {
            if (key.equals("AR_SETUP")) {
                // accepted without a visible effect
            } else if (key.equals("WEATHER_FORECAST")) {
                applyWeatherForecast(value);
            } else {
                return false;
            }
            return true;
        }

        /**
         * Index 0 to 3 picks one of the four listed colours and records the index in
         * ConfigSender.secondHandColorIndex. An index outside that range, ambient mode or a null
         * paint leaves both the colours and the recorded index unchanged.
         */
        private void setPaintColorFromIndex(Paint paint, int index) {
            String[] colorCodes = new String[] { "#ffff0000", "#ffffffff", "#ffffde00", "#ff000000" };
            if (index < 0 || index >= colorCodes.length) {
                return;
            }
            if (!isInAmbientMode() && paint != null) {
                ConfigSender.secondHandColorIndex = index;
                paint.setColor(Color.parseColor(colorCodes[index]));
                // The hand paint always ends up with the same colour as the paint passed in.
                handPaint.setColor(paint.getColor());
            }
        }

        /**
         * Dispatches every key in the map: the two array keys are read as string arrays and every
         * other key as an int. One redraw follows if at least one key was recognised, so a map of
         * only unknown keys changes nothing on screen.
         */
        private void applySettingsBundle(DataMap settings) {
            boolean changed = false;
            for (String key : settings.keySet()) {
                if (settings.containsKey(key)) {
                    if (key.equals("AR_SETUP") || key.equals("WEATHER_FORECAST")) {
                        String[] arrayValue = settings.getStringArray(key);
                        if (applyArraySetting(key, arrayValue)) {
                            changed = true;
                        }
                    } else {
                        int intValue = settings.getInt(key);
                        if (applyIntSetting(key, intValue)) {
                            changed = true;
                        }
                    }
                }
            }
            if (changed) {
                invalidate();
            }
        }

        /**
         * Turns smoothing on or off for the listed paints; bitmap filtering stays on either way,
         * and tapPaint and weatherPaint are left as they are.
         */
        private void setAntiAliasing(boolean enabled) {
            bitmapPaint.setAntiAlias(enabled);
            bitmapPaint.setFilterBitmap(true);
            handPaint.setAntiAlias(enabled);
            shadowPaint.setAntiAlias(enabled);
            blackPaint.setAntiAlias(enabled);
            whitePaint.setAntiAlias(enabled);
            hourTextPaint.setAntiAlias(enabled);
            amPmPaint.setAntiAlias(enabled);
            minuteTextPaint.setAntiAlias(enabled);
            dayPaint.setAntiAlias(enabled);
            monthPaint.setAntiAlias(enabled);
            dateLabelPaint.setAntiAlias(enabled);
            stepPaint.setAntiAlias(enabled);
            stepLabelPaint.setAntiAlias(enabled);
            redPaint.setAntiAlias(enabled);
            dialPaint.setAntiAlias(enabled);
            ambientPaint.setAntiAlias(enabled);
            gridPaint.setAntiAlias(enabled);
            numberPaint.setAntiAlias(enabled);
        }

        /**
         * Reschedules because sweepMode decides whether the Handler beat runs, then redraws; while
         * sweeping, onDraw requests each following frame itself.
         */
        private void setSweepMode(boolean enabled) {
            sweepMode = enabled;
            debugFlag = enabled;
            scheduleUpdate();
            invalidate();
        }

        /**
         * Subscribes the client to step count deltas so the platform records steps that
         * readDailyTotal can total later; the result callback takes no action.
         */
        private void requestFitnessData() {
            Fitness.RecordingApi.subscribe(apiClient, DataType.TYPE_STEP_COUNT_DELTA).setResultCallback(new ResultCallback<Status>() {

                @Override
                public void onResult(Status status) {
                    if (!status.isSuccess() || status.getStatusCode() != -5001) {
                        return;
                    }
                }
            });
        }

        private void toggleFlag(int index) {
            toggleFlags[index] = !toggleFlags[index];
        }

        /**
         * Allows one daily total read at a time: it returns while the client is not connected or a
         * read is pending, and onResult clears the pending flag. onConnected also clears it, so a
         * new connection can start a fresh read.
         */
        private void connectFitness() {
            if (apiClient == null || !apiClient.isConnected()) {
                return;
            }
            if (fitnessRequestPending) {
                return;
            } else {
                fitnessRequestPending = true;
            }
            // The result comes back to this engine's onResult.
            Fitness.HistoryApi.readDailyTotal(apiClient, DataType.TYPE_STEP_COUNT_DELTA).setResultCallback(WatchFaceEngine.this);
        }

        /**
         * SHAND carries a full ARGB int that is applied as is, and only outside ambient mode.
         */
        private void applyShandColor(int value) {
            setPaintColorSafely(handPaint, value);
        }

        /**
         * Listens for zone and locale changes while the face is visible; the flag stops a second
         * registration.
         */
        private void registerTimeZoneReceiver() {
            if (!timeZoneReceiverRegistered) {
                timeZoneReceiverRegistered = true;
                IntentFilter filter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
                filter.addAction("android.intent.action.LOCALE_CHANGED");
                MMLWatchFaceService.this.registerReceiver(timeZoneReceiver, filter);
            }
        }

        private void applyShandColorIndex(int index) {
            setPaintColorFromIndex(handPaint, index);
        }

        /**
         * The flag is cleared first, so a second call while hidden does nothing.
         */
        private void unregisterTimeZoneReceiver() {
            if (timeZoneReceiverRegistered) {
                timeZoneReceiverRegistered = false;
                MMLWatchFaceService.this.unregisterReceiver(timeZoneReceiver);
            }
        }

        /**
         * Only the value 1 turns sweeping on; any other value turns it off.
         */
        private void applySecSweep(int value) {
            setSweepMode(value == 1);
        }

        /**
         * Removing queued ticks first keeps a single chain of delayed messages, since each handled
         * tick posts the next one.
         */
        private void scheduleUpdate() {
            updateHandler.removeMessages(0);
            // Ticks run only while shouldAnimate() holds, and either sweepMode is off or
            // calendarMode is on.
            if (shouldAnimate() && !sweepMode || shouldAnimate() && calendarMode) {
                updateHandler.sendEmptyMessage(0);
            }
        }

        /**
         * Rebuilds the background for the current shape only; for example BASE 2 on a round face
         * uses bg_interactive_round_0. A value out of range, or a call before the shape is known,
         * is ignored and does not change ConfigSender.baseIndex.
         */
        private void applyBaseStyle(int styleIndex) {
            if (backgroundIds == null || styleIndex < 0 || styleIndex >= backgroundIds.length) {
                return;
            }
            ConfigSender.baseIndex = styleIndex;
            if (isRound) {
                roundBackground = new FaceBackground(
                        MMLWatchFaceService.this, backgroundIds[styleIndex],
                        R.drawable.bg_ambient_round, R.drawable.bg_lowbit_round,
                        R.drawable.bg_burnin_round, R.drawable.bg_lowbitburnin_round);
            } else {
                squareBackground = new FaceBackground(
                        MMLWatchFaceService.this, backgroundIds[styleIndex],
                        R.drawable.bg_ambient_square, R.drawable.bg_lowbit_square,
                        R.drawable.bg_burnin_square, R.drawable.bg_lowbitburnin_square);
            }
        }

        /**
         * Stores the number as text in weatherText[0]; drawWeather draws nothing while it reads
         * "0".
         */
        private void applyWeatherShow(int value) {
            weatherText[0] = String.valueOf(value);
        }

        /**
         * True only while the face is visible and interactive; both the Handler and scheduleUpdate
         * rely on it to stop the beat.
         */
        private boolean shouldAnimate() {
            return isVisible() && !isInAmbientMode();
        }

        private void resetAnimationState() {
            animationTimes[0] = 0;
            animationTimes[1] = 0;
            updateIntervalMs = 500;
        }

        /**
         * Stores the mode as text; onDraw treats "0" as 12-hour and any other value as 24-hour.
         */
        private void apply24HMode(int mode) {
            colorSettings[5] = String.valueOf(mode);
        }

        /**
         * Each message 0 redraws and, while shouldAnimate holds, posts the next one timed to the
         * next multiple of updateIntervalMs on the wall clock.
         */
        private Handler updateHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 0 :
                        WatchFaceEngine.this.invalidate();
                        if (shouldAnimate()) {
                            long now = System.currentTimeMillis();
                            // With a 1000 ms period and the clock ending in 234 ms the delay is
                            // 766, so the next tick lands on the whole second; with a 250 ms
                            // period it is 16.
                            long delay = updateIntervalMs - now % updateIntervalMs;
                            updateHandler.sendEmptyMessageDelayed(0, delay);
                            return;
                        }
                }
            }
        };
        /**
         * Resets the zone of the shared Time object on zone or locale broadcasts; it is registered
         * only while the face is visible.
         */
        private BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // The locale change carries no zone, so the current default zone is kept.
                time.clear(intent.hasExtra("time-zone") ? intent.getStringExtra("time-zone") : TimeZone.getDefault().getID());
                time.setToNow();
            }
        };

        /**
         * Paints a full-screen calendar in place of the face: background fill, month title and
         * rule, paging chevrons at both side edges, weekday headers, a 6 by 7 day grid and a close
         * mark at the bottom. Every position is a fraction of the width, noted as n/320 where it
         * matters.
         */
        private void drawMonthCalendar() {
            // On a 320 px face this is 255, inside bottom-middle zone 8, which closes the
            // calendar.
            float closeMarkY = centerY + 0.296875F * screenWidth; // 95/320
            redPaint.setTextAlign(Paint.Align.CENTER);
            // Integer division, so 320 gives a radius of 22 px.
            int circleRadius = screenWidth / 14;
            if (inAmbientMode) {
                dialPaint.setColor(Color.parseColor("#000000"));
            } else {
                dialPaint.setColor(Color.parseColor(colorSettings[11]));
            }

            // Covers the whole face first, so nothing drawn earlier in the frame shows through.
            canvas.drawRect(0, 0, screenWidth, screenHeight, dialPaint);

            // Grey for the rule under the title; the background colour is set again before the
            // close mark.
            dialPaint.setColor(Color.parseColor("#ff888888"));
            dialPaint.setStrokeWidth(2);
            whitePaint.setTextSize(textSizeFactors[18] / 320 * screenWidth);
            whitePaint.setTextAlign(Paint.Align.CENTER);
            float titleY = centerY - 0.34375F * screenWidth; // 110/320
            // monthGrid must hold at least eight rows of seven entries: row 0 is the title, row
            // 1 the column headers, and rows 2 to 7 the grid. Drawing with null data fails here.
            canvas.drawText(monthGrid[0][0].toUpperCase(), centerX, titleY,
                    whitePaint);
            // A full-width rule 10 px below the title on a 320 px face.
            canvas.drawLine(0, titleY + 0.03125F * screenWidth, screenWidth,
                    titleY + 0.03125F * screenWidth, dialPaint);

            if (!inAmbientMode) {
                whitePaint.setStrokeWidth(0.01875F * screenWidth); // 6/320
                // The right chevron points right between x 305 and 290 around centerY on 320 px,
                // and the left one mirrors it between 15 and 30; they sit in side zones 6 and 4,
                // which page the month.
                canvas.drawLine(screenWidth - 15, centerY + 2, screenWidth - 30, centerY - 15,
                        whitePaint);
                canvas.drawLine(screenWidth - 15, centerY - 2, screenWidth - 30, centerY + 15,
                        whitePaint);
                canvas.drawLine(15, centerY + 2, 30, centerY - 15, whitePaint);
                canvas.drawLine(15, centerY - 2, 30, centerY + 15, whitePaint);
                whitePaint.setStrokeWidth(0);
            }

            // On 320 px this is 30, so the seven columns are centred from 70 to 250 in steps of
            // 30.
            float colWidth = ((screenWidth / 8.0F) * 4.5F) / 6;
            numberPaint.setTextSize(textSizeFactors[18] / 320 * screenWidth);
            numberPaint.setTextAlign(Paint.Align.CENTER);
            // The last two columns are drawn red in interactive mode and grey in ambient; the
            // others white or light grey. The day grid below uses the same rule.
            for (int col = 0; col <= 6; col++) {
                if (col >= 5) {
                    if (!inAmbientMode) {
                        numberPaint.setColor(Color.parseColor("#ff0000"));
                    } else {
                        numberPaint.setColor(Color.parseColor("#999999"));
                    }
                } else {
                    if (!inAmbientMode) {
                        numberPaint.setColor(Color.parseColor("#ffffff"));
                    } else {
                        numberPaint.setColor(Color.parseColor("#dddddd"));
                    }
                }
                String headerText = monthGrid[1][col].toUpperCase();
                canvas.drawText(headerText,
                                centerX - colWidth * 3 + col * colWidth,
                                centerX - 0.265625F * screenWidth,
                                numberPaint);
            }

            numberPaint.setColor(Color.parseColor("#ffffff"));
            // On 320 px the rows are 25 px apart from a start of 73, so grid rows 2 to 7 get
            // baselines 98, 123 and so on up to 223.
            float cellHeight = 0.078125F * screenWidth;
            float cellStartY = centerX - 0.271875F * screenWidth;
            gridPaint.setTextSize(textSizeFactors[19] / 320 * screenWidth);
            gridPaint.setTextAlign(Paint.Align.CENTER);
            for (int row = 2; row <= 7; row++) {
                for (int col = 0; col <= 6; col++) {
                    if (col >= 5) {
                        if (!inAmbientMode) {
                            gridPaint.setColor(Color.parseColor("#ff0000"));
                        } else {
                            gridPaint.setColor(Color.parseColor("#999999"));
                        }
                    } else {
                        if (!inAmbientMode) {
                            gridPaint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            gridPaint.setColor(Color.parseColor("#dddddd"));
                        }
                    }
                    float textX = centerX - colWidth * 3 + col * colWidth;
                    float textY = cellStartY + (row - 1) * cellHeight;
                    canvas.drawText(monthGrid[row][col], textX, textY, gridPaint);
                    // Today is ringed only on the month paged to by monthOffset 0, matching the
                    // cell text against the day stored in colorSettings[22].
                    if (monthOffset == 0 && monthGrid[row][col].equals("" + colorSettings[22])) {
                        Paint circlePaint = new Paint();
                        circlePaint.setColor(Color.parseColor("#ffffffff"));
                        circlePaint.setStrokeWidth(0.00625F * screenWidth);
                        circlePaint.setStyle(Paint.Style.STROKE);
                        circlePaint.setAntiAlias(true);
                        // Ring of radius 13 px on 320 px, centred 7 px above the baseline so it
                        // surrounds the digits.
                        canvas.drawCircle(textX, textY - 7, 0.040625F * screenWidth, circlePaint);
                    }
                }
            }

            if (!inAmbientMode) {
                canvas.drawCircle(centerX, closeMarkY, circleRadius, redPaint);
                dialPaint.setColor(Color.parseColor(colorSettings[11]));
                dialPaint.setStrokeWidth(0);
                canvas.drawCircle(centerX, closeMarkY, circleRadius - 0.009375F * screenWidth, dialPaint);
                whitePaint.setStrokeWidth(2);
                canvas.drawLine(centerX - 10, closeMarkY - 10, centerX + 10, closeMarkY + 10, whitePaint);
                canvas.drawLine(centerX - 10, closeMarkY + 10, centerX + 10, closeMarkY - 10, whitePaint);
            } else {
                // In ambient mode the close mark gives way to a caption: slots 19 and 20 joined by
                // a colon, then the short month, the day of month and the short weekday.
                canvas.drawText(colorSettings[19] + ":" + colorSettings[20] + "    " + formatMonthName(0)
                                + " " + getDayOfMonth() + " " + formatDayName(0),
                                centerX, closeMarkY, ambientPaint);
            }
        }

        /**
         * Method to draw the tap overlay
         */
        private void drawOverlay() {
            // Dims everything with translucent black, draws the letter, then sets blackPaint back
            // to opaque because the gauges, hands and weather discs reuse it.
            blackPaint.setColor(Color.parseColor("#bb000000"));
            canvas.drawRect(0, 0, screenWidth, screenHeight, blackPaint);

            tapPaint.setTextSize(0.1625F * screenWidth);
            tapPaint.setColor(Color.parseColor("#ffffffff"));
            // On 320 px the letter is 52 px tall, 80 px right of centre and 90 px below it.
            canvas.drawText("h", centerX + 0.25F * screenWidth, centerX + 0.28125F * screenWidth, tapPaint);
            blackPaint.setColor(Color.parseColor("#ff000000"));
        }

        /**
         * Draws only when the stored forecast is marked "1" and weatherText[0] is neither "0" nor
         * a blank: two black discs, then weatherText[5] in the weather font and weatherText[6] in
         * the step label paint, both coloured like the step text. It changes stepLabelPaint's size
         * as a side effect.
         */
        private void drawWeather() {
            float radiusAdjust;
            if (ConfigSender.weatherForecast[0].equals("1") && !weatherText[0].equals("0") && !weatherText[0].equals(" ")) {
                if (!isRound) {
                    // On square faces both texts shift 9 px right on a 320 px face.
                    radiusAdjust = 0.028125F * screenWidth; // 9/320
                } else {
                    radiusAdjust = 0;
                }
                weatherPaint.setColor(stepPaint.getColor());
                stepLabelPaint.setColor(stepPaint.getColor());
                weatherPaint.setAntiAlias(true);
                weatherPaint.setTextAlign(Paint.Align.CENTER);
                weatherPaint.setTextSize(0.08125F * screenWidth);
                stepLabelPaint.setTextSize(0.05625F * screenWidth);
                float maxRadius = screenWidth * 0.06875F; // 22/320
                canvas.drawCircle(centerX - 0.1875F * screenWidth, centerY + 0.125F * screenWidth, maxRadius, blackPaint);
                canvas.drawCircle(centerX - 0.2625F * screenWidth, centerY + 0.184375F * screenWidth, maxRadius, blackPaint);
                canvas.drawText(weatherText[5], centerX - centerX / 2 + 0.065625F * screenWidth + radiusAdjust, centerX + 0.15F * screenWidth, weatherPaint);
                canvas.drawText(weatherText[6], (centerX - centerX / 2 - 0.015625F * screenWidth) + radiusAdjust, centerX + 0.20625F * screenWidth, stepLabelPaint);
            }
        }

        /**
         * Fetches the stored settings, fills defaults, writes the completed map back and then
         * applies it, so the write-back includes a value for each of the nine known keys.
         */
        private void loadSettings() {
            ConfigSender.fetchConfig(apiClient, new ConfigSender.SettingsListener() {

                @Override
                public void onSettingsLoaded(DataMap settings) {
                    fillDefaultSettings(settings);
                    ConfigSender.putConfig(apiClient, settings);
                    applySettingsBundle(settings);
                }
            });
        }

        /**
         * Sends the device info and the day-change flag under the AR_SETUP key
         */
        private void pushDeviceSetup() {
            deviceInfo = getDeviceInfo();
            arSetupValues[0] = deviceInfo;
            // onDraw refreshes colorSettings[22] from the calendar every frame, so the first push
            // after the day changes sends "1" and records the new day, and later pushes that day
            // send "0". At start slot 24 holds "0" and slot 22 "1", so the first push sends "1"
            // too.
            if (!colorSettings[24].equals(colorSettings[22])) {
                colorSettings[24] = colorSettings[22];
                arSetupValues[1] = "1";
            } else {
                arSetupValues[1] = "0";
            }
            DataMap settingsData = new DataMap();
            settingsData.putStringArray("AR_SETUP", arSetupValues);
            ConfigSender.updateConfigKeys(apiClient, settingsData);
        }

        /**
         * Called from onApplyWindowInsets; from then on BASE picks from the array for the detected
         * shape.
         */
        private void selectBackgroundSet() {
            backgroundIds = isRound ? roundBackgroundIds : squareBackgroundIds;
        }

        /**
         * Runs every frame before drawing. Ambient mode uses white for the text paints except
         * amPmPaint, the digit outline; interactive mode draws digits in #000000 inside a #ffffff
         * outline.
         */
        private void applyColorScheme() {
            if (inAmbientMode) {
                shadowPaint.setColor(Color.parseColor("#ffffff"));
                dayPaint.setColor(Color.parseColor("#ffffff"));
                monthPaint.setColor(Color.parseColor("#ffffff"));
                dateLabelPaint.setColor(Color.parseColor("#ffffff"));
                hourTextPaint.setColor(Color.parseColor("#ffffff"));
                amPmPaint.setColor(Color.parseColor("#ffc400"));
                minuteTextPaint.setColor(Color.parseColor("#ffffff"));
                stepPaint.setColor(Color.parseColor("#ffffff"));
                stepLabelPaint.setColor(Color.parseColor("#ffffff"));
            } else {
                shadowPaint.setColor(Color.parseColor("#ffffff"));
                dayPaint.setColor(Color.parseColor("#ff7f00"));
                monthPaint.setColor(Color.parseColor("#000000"));
                dateLabelPaint.setColor(Color.parseColor("#ffffff"));
                hourTextPaint.setColor(Color.parseColor("#000000"));
                amPmPaint.setColor(Color.parseColor("#ffffff"));
                minuteTextPaint.setColor(Color.parseColor("#000000"));
                stepPaint.setColor(Color.parseColor("#ffffff"));
                stepLabelPaint.setColor(Color.parseColor("#ffffff"));
            }
        }

        /**
         * Builds the paints once per engine and sets only colour, alignment, typeface and shadow;
         * onDraw sets the text sizes from the screen width every frame. The gradient on dialPaint
         * uses fixed pixel values, centre (160,10) and radius 278, and weatherPaint uses a font
         * loaded from the app assets.
         */
        private void createPaints() {
            bitmapPaint = new Paint();
            handPaint = new Paint();
            redPaint = new Paint();
            redPaint.setColor(Color.parseColor("#ff0000"));
            redPaint.setTextAlign(Paint.Align.CENTER);
            redPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            dialPaint = new Paint();
            dialPaint.setStrokeWidth(0);
            RadialGradient gradient = new RadialGradient(160, 10, 278, 0xff5a5b5c, 0xff000000, Shader.TileMode.CLAMP);
            dialPaint.setDither(true);
            dialPaint.setShader(gradient);
            numberPaint = new Paint();
            numberPaint.setTextAlign(Paint.Align.CENTER);
            numberPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            gridPaint = new Paint();
            gridPaint.setTextAlign(Paint.Align.CENTER);
            gridPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            handPaint.setStrokeWidth(4.0F);
            handPaint.setShadowLayer(1.0F, 4.0F, 4.0F, Color.parseColor("#88000000"));
            shadowPaint = new Paint();
            shadowPaint.setStrokeWidth(4.0F);
            shadowPaint.setShadowLayer(1.0F, 4.0F, 4.0F, Color.parseColor("#88000000"));
            blackPaint = new Paint();
            blackPaint.setColor(Color.parseColor("#ff000000"));
            whitePaint = new Paint();
            whitePaint.setColor(Color.parseColor("#ffffffff"));
            dayPaint = new Paint();
            dayPaint.setTextAlign(Paint.Align.CENTER);
            dayPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            monthPaint = new Paint();
            monthPaint.setTextAlign(Paint.Align.CENTER);
            monthPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            dateLabelPaint = new Paint();
            dateLabelPaint.setTextAlign(Paint.Align.CENTER);
            dateLabelPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            hourTextPaint = new Paint();
            hourTextPaint.setTextAlign(Paint.Align.CENTER);
            hourTextPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            amPmPaint = new Paint();
            amPmPaint.setTextAlign(Paint.Align.CENTER);
            amPmPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            minuteTextPaint = new Paint();
            minuteTextPaint.setTextAlign(Paint.Align.CENTER);
            minuteTextPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            stepPaint = new Paint();
            stepPaint.setTextAlign(Paint.Align.CENTER);
            stepPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            stepLabelPaint = new Paint();
            stepLabelPaint.setTextAlign(Paint.Align.CENTER);
            stepLabelPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            ambientPaint = new Paint();
            ambientPaint.setTextAlign(Paint.Align.CENTER);
            ambientPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            Typeface weatherTypeface = Typeface.create(Typeface.createFromAsset(
                MMLWatchFaceService.this.getAssets(), "MobilabsWeather-Regular.ttf"), Typeface.NORMAL);
            weatherPaint = new Paint();
            weatherPaint.setTextAlign(Paint.Align.CENTER);
            weatherPaint.setTypeface(weatherTypeface);
            weatherPaint.setAntiAlias(true);
        }

        /**
         * Creates both shape backgrounds with base image 0, plus three icons; each takes one
         * interactive drawable and four reduced-mode drawables. onDraw configures all five every
         * frame, including the background of the shape not in use.
         */
        private void createBackgrounds() {
            roundBackground = new FaceBackground(
                    MMLWatchFaceService.this, roundBackgroundIds[0],
                    R.drawable.bg_ambient_round, R.drawable.bg_lowbit_round,
                    R.drawable.bg_burnin_round, R.drawable.bg_lowbitburnin_round);
            squareBackground = new FaceBackground(
                    MMLWatchFaceService.this, squareBackgroundIds[0],
                    R.drawable.bg_ambient_square, R.drawable.bg_lowbit_square,
                    R.drawable.bg_burnin_square, R.drawable.bg_lowbitburnin_square);
            watchIcon = new FaceBackground(
                    MMLWatchFaceService.this, R.drawable.ico_watch_filled,
                    R.drawable.ico_watch_ambient, R.drawable.ico_watch_lowbit,
                    R.drawable.ico_watch_burnin, R.drawable.ico_watch_lowbitburnin);
            h24Icon = new FaceBackground(
                    MMLWatchFaceService.this, R.drawable.ico_h24m_filled,
                    R.drawable.ico_h24m_ambient, R.drawable.ico_h24m_lowbit,
                    R.drawable.ico_h24m_burnin, R.drawable.ico_h24m_lowbitburnin);
            batteryIcon = new FaceBackground(
                    MMLWatchFaceService.this, R.drawable.ico_batw_filled,
                    R.drawable.ico_batw_ambient, R.drawable.ico_batw_lowbit,
                    R.drawable.ico_batw_burnin, R.drawable.ico_batw_lowbitburnin);
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }

        /**
         * Gets touch events because onCreate enables tap events in the style. A touch flags the
         * overlay while showOverlayOnTouch is on; only event type 2 clears it again and goes on to
         * handleTap.
         */
        @Override
        public void onTapCommand(int eventType, int posX, int posY, long eventTime) {
            if (showOverlayOnTouch) {
                overlayPending = true;
            }
            switch (eventType) {
                case 1 :
                    break;
                // Every path through this case ends in handleTap. Animating or calendarMode first
                // clears animationTimes.
                case 2 :
                    overlayPending = false;
                    if (!animating && !calendarMode) {
                        if (!tapMode) {
                            long startTime = animationTimes[0];
                            if (startTime != 1 && startTime == 0) {
                                updateIntervalMs = 500;
                                handleTap(posX, posY);
                                break;
                            }
                        } else {
                            handleTap(posX, posY);
                            break;
                        }
                    } else {
                        animationTimes[0] = 0;
                        animationTimes[1] = 0;
                        handleTap(posX, posY);
                    }
                    break;
                case 3 :
                    break;
            }
        }

        /**
         * Each frame reads the clock, derives sizes from the bounds, sets paint colours, computes
         * angles and configures the five bitmaps, then draws either the face or the calendar.
         * Sizes are fractions of the width; hourTextPaint at 0.19375 is 62 px on a 320 px face.
         */
        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            super.onDraw(canvas, bounds);
            this.canvas = canvas;
            long currentTimeMillis = System.currentTimeMillis();
            time.set(currentTimeMillis);
            long milliseconds = 0;
            // Only in sweepMode does the sub-second part enter the hand angle; at 12345 ms it adds
            // 345.
            if (sweepMode) {
                milliseconds = currentTimeMillis % 1000;
                logMessage("=>milliseconds = " + milliseconds);
            }
            screenWidth = bounds.width();
            screenHeight = bounds.height();
            centerX = screenWidth / 2.0f;
            centerY = screenHeight / 2.0f;
            stepLabelPaint.setTextSize(0.046875F * screenWidth);
            stepPaint.setTextSize(0.090625F * screenWidth);
            dateLabelPaint.setTextSize(0.05625F * screenWidth);
            dayPaint.setTextSize(0.103125F * screenWidth);
            monthPaint.setTextSize(0.09375F * screenWidth);
            hourTextPaint.setTextSize(0.19375F * screenWidth);
            // amPmPaint becomes an outline the size of the hour digits, 5 px wide on a 320 px
            // face, drawn under the filled digits to give them a border.
            amPmPaint.setStyle(Paint.Style.STROKE);
            amPmPaint.setStrokeWidth(0.015625F * screenWidth);
            amPmPaint.setTextSize(hourTextPaint.getTextSize());
            minuteTextPaint.setTextSize(0.175F * screenWidth);
            gaugeHandLength = 0.128125F * screenWidth;
            gaugeHandTail = 0.04375F * screenWidth;
            applyColorScheme();
            // Long centre hand angle in radians from seconds, 6 degrees per second. 15.5 s gives
            // 93 degrees, about 1.623 rad. milliseconds stays 0 unless sweepMode is on, so outside
            // sweepMode the hand steps once per second instead of sweeping.
            float secondsAngle = (float)Math.toRadians((milliseconds / 1000f + time.second ) * 6f);
            float minutesDegrees = time.minute * 6f;
            float hours = time.hour + time.minute / 60f;
            float hourDegrees = hours * 30f;
            // Angles run clockwise from 12 o'clock: 360 minus 3.75 per hour, so midnight points
            // straight up, 12:00 gives 315 degrees (upper left) and the end of the day nears 270
            // (left).
            float dayGaugeAngle = (float)Math.toRadians(360f- hours * 3.75f);
            int batteryPercentage = !stepsUnavailable ? getBatteryPercent() : 90;
            // 90 minus 0.9 per percent: full charge points up, 50 percent gives 45 degrees and
            // empty points right at 90.
            float batteryGaugeAngle = (float)Math.toRadians(90f- batteryPercentage * 0.9f);
            // Keeps the day used by pushDeviceSetup and the month-grid highlight in step with
            // the clock.
            colorSettings[22] = getDayOfMonth();
            // Each set is given the size and the low-bit and burn-in flags, then the render mode,
            // before getBitmap is called.
            roundBackground.configure(screenWidth, screenHeight, lowBitAmbient, burnInProtection);
            squareBackground.configure(screenWidth, screenHeight, lowBitAmbient, burnInProtection);
            watchIcon.configure(screenWidth, screenHeight, lowBitAmbient, burnInProtection);
            h24Icon.configure(screenWidth, screenHeight, lowBitAmbient, burnInProtection);
            batteryIcon.configure(screenWidth, screenHeight, lowBitAmbient, burnInProtection);
            FaceBackground.RenderMode mode = inAmbientMode ? FaceBackground.RenderMode.AMBIENT
                    : FaceBackground.RenderMode.INTERACTIVE;
            roundBackground.setMode(mode);
            squareBackground.setMode(mode);
            watchIcon.setMode(mode);
            h24Icon.setMode(mode);
            batteryIcon.setMode(mode);
            if (!calendarMode) {
                Bitmap backgroundBitmap = isRound ? roundBackground.getBitmap() : squareBackground.getBitmap();
                this.canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
                Bitmap h24Bitmap = h24Icon.getBitmap();
                this.canvas.drawBitmap(h24Bitmap, centerX - 0.33125F * screenWidth, centerY - 0.265625F * screenWidth, bitmapPaint);
                Bitmap batteryBitmap = batteryIcon.getBitmap();
                this.canvas.drawBitmap(batteryBitmap, centerX + 0.15F * screenWidth, centerY - 0.265625F * screenWidth, bitmapPaint);
                // Decided before the 12-hour conversion below changes hours.
                String amPmText = hours < 12f ? "AM" : "PM";
                String hourText;
                // In 12-hour mode (colorSettings[5] "0"), 13:00 and later are reduced and 00:xx
                // shows 12; 12:xx stays 12, and 13.5 becomes 1.5 and prints as 1.
                if (colorSettings[5].equals("0") && hours >= 13) {
                    hours = hours - 12f;
                } else if (colorSettings[5].equals("0") && hours < 1) {
                    hours = hours + 12f;
                }

                hourText = (int)hours >= 10 ? ((int)hours)+"" : ((int)hours)+"";
                // Outline first, fill second; the minute text below uses the same two paints. On
                // 320 px the hour baseline sits 15 px above centre.
                canvas.drawText(hourText, centerX, centerY - 0.046875F * screenWidth, amPmPaint);
                canvas.drawText(hourText, centerX, centerY - 0.046875F * screenWidth, hourTextPaint);
                String minuteText = time.minute >= 10 ? time.minute+"" : "0"+time.minute;
                this.canvas.drawText(minuteText, centerX, centerY + 0.18125F * screenWidth, amPmPaint);
                this.canvas.drawText(minuteText, centerX, centerY + 0.18125F * screenWidth, hourTextPaint);
                // Short month 64 px left of centre and short weekday 64 px right of it on a 320 px
                // face.
                this.canvas.drawText(formatMonthName(0), centerX - 0.2F * screenWidth, centerY + 0.03125F * screenWidth, monthPaint);
                this.canvas.drawText(formatDayName(0), centerX + 0.2F * screenWidth, centerY + 0.03125F * screenWidth, monthPaint);
                this.canvas.drawText(getDayOfMonth(), centerX, centerY - 0.334375F * screenWidth, dayPaint);
                drawWeather();
                this.canvas.drawText(amPmText, centerX - 0.203125F * screenWidth, centerY - 0.128125F * screenWidth, dateLabelPaint);
                // The battery percentage sits above the right gauge, mirroring the AM or PM text
                // above the left one.
                this.canvas.drawText("" + batteryPercentage, centerX + 0.203125F * screenWidth, centerY - 0.128125F * screenWidth, dateLabelPaint);
                String pedometerText = !stepsUnavailable ? "" + stepCount : "12345";
                // Restores the label size, since drawWeather may just have set it to 0.05625 of
                // the width.
                stepLabelPaint.setTextSize(0.046875F * screenWidth);
                this.canvas.drawText(pedometerText, centerX, centerY + 0.2875F * screenWidth, stepPaint);
                this.canvas.drawText(getString(R.string.lbl_steps), centerX, centerY + 0.3375F * screenWidth, stepLabelPaint);

                if (!inAmbientMode) {
                    // The left gauge pivots 50 px left of and 30 px above centre on 320 px; its
                    // hand follows the day angle, and a black line drawn over the first
                    // gaugeHandTail of it darkens the inner part.
                    float dynoX = (float)Math.sin(dayGaugeAngle) * gaugeHandLength;
                    float dynoY = -(float)Math.cos(dayGaugeAngle) * gaugeHandLength;

                    float dynoTailX = (float)Math.sin(dayGaugeAngle) * gaugeHandTail;
                    float dynoTailY = -(float)Math.cos(dayGaugeAngle) * gaugeHandTail;
                    float y_ = -(0.09375F * screenWidth);
                    float x_ = -(0.15625F * screenWidth);

                    this.handPaint.setStrokeWidth(5);
                    blackPaint.setStrokeWidth(5);
                    this.handPaint.setShadowLayer(2, 0, 3, Color.parseColor("#aa000000"));
                    this.canvas.drawLine(centerX + x_, centerY+y_, centerX + x_ + dynoX, y_ + centerY + dynoY, this.handPaint);
                    this.canvas.drawLine(centerX + x_, centerY+y_, centerX + x_ + dynoTailX, y_ + centerY + dynoTailY, blackPaint);
                    blackPaint.setStrokeWidth(0);
                    // Discs of radius 7, 8 and 3 px stacked in this order make the pivot cap.
                    this.canvas.drawCircle(centerX + x_, centerY+y_, 7, this.handPaint);
                    this.canvas.drawCircle(centerX + x_, centerY+y_, 8, blackPaint);
                    this.canvas.drawCircle(centerX + x_, centerY+y_, 3, whitePaint);
                }
                if(!inAmbientMode){
                    // The right gauge mirrors the left one 50 px right of centre and follows the
                    // battery angle.
                    float dynoX = (float)Math.sin(batteryGaugeAngle) * gaugeHandLength;
                    float dynoY = -(float)Math.cos(batteryGaugeAngle) * gaugeHandLength;
                    float dynoTailX = (float)Math.sin(batteryGaugeAngle) * gaugeHandTail;
                    float dynoTailY = -(float)Math.cos(batteryGaugeAngle) * gaugeHandTail;
                    float y_ = -(0.09375F * screenWidth);
                    float x_ = (0.15625F * screenWidth);

                    this.handPaint.setStrokeWidth(5);
                    blackPaint.setStrokeWidth(5);
                    this.handPaint.setShadowLayer(2, 0, 3, Color.parseColor("#aa000000"));
                    this.canvas.drawLine(centerX + x_, centerY+y_, centerX + x_ + dynoX, y_ + centerY + dynoY, this.handPaint);
                    this.canvas.drawLine(centerX + x_, centerY+y_, centerX + x_ + dynoTailX, y_ + centerY + dynoTailY, blackPaint);
                    blackPaint.setStrokeWidth(0);
                    this.canvas.drawCircle(centerX + x_, centerY+y_, 7, this.handPaint);
                    this.canvas.drawCircle(centerX + x_, centerY+y_, 8, blackPaint);
                    this.canvas.drawCircle(centerX + x_, centerY+y_, 3, whitePaint);
                }

                if (inAmbientMode) {
                    // bounds is set only by onPeekCardPositionUpdate. Until then, nothing is drawn over the face
                    // here.
                    if (this.bounds != null) {
                        this.canvas.drawRect(this.bounds, blackPaint);
                    }
                } else {
                    // On 320 px the hand reaches 125 px, starts 20 px behind the centre, and has
                    // its first 30 px toward the tip overdrawn in black.
                    secondHandLength = 0.390625F * screenWidth;
                    secondHandTail = 0.09375F * screenWidth;
                    float handX = (float)Math.sin(secondsAngle) * secondHandLength;
                    float handY = -(float)Math.cos(secondsAngle) * secondHandLength;
                    float tailX = (float)Math.sin(secondsAngle) * secondHandTail;
                    float tailY = -(float)Math.cos(secondsAngle) * secondHandTail;
                    float shortHandLength = 0.0625F * screenWidth;
                    float shortTailX = (float)Math.sin(secondsAngle) * shortHandLength;
                    float shortTailY = -(float)Math.cos(secondsAngle) * shortHandLength;
                    this.handPaint.setStrokeWidth(4);
                    this.handPaint.setShadowLayer(1, 0, 6, Color.parseColor("#aa000000"));
                    this.canvas.drawCircle(centerX, centerY, 8, this.handPaint);
                    // The long hand runs from a short tail behind the centre out to
                    // secondHandLength. The black overlay line covers only the tail side up to
                    // secondHandTail.
                    this.canvas.drawLine(centerX - shortTailX, centerY - shortTailY, centerX + handX, centerY + handY, this.handPaint);
                    blackPaint.setStrokeWidth(4);
                    this.canvas.drawLine(centerX - shortTailX, centerY - shortTailY, centerX + tailX, centerY + tailY, blackPaint);
                    this.canvas.drawCircle(centerX, centerY, 10, blackPaint);
                    this.canvas.drawCircle(centerX, centerY, 4, whitePaint);
                }
                // In sweepMode scheduleUpdate starts no handler ticks, so each frame asks for the
                // next one here; this keeps the sweep smooth while the face is visible.
                if (sweepMode && isVisible() && !isInAmbientMode()) {
                    invalidate();
                }
                // Drawn last so the overlay dims everything else on the face.
                if(overlayPending){
                    drawOverlay();
                }
            } else {
                // The calendar replaces the whole face, including the seconds hand and gauges.
                drawMonthCalendar();
            }
        }

        @Override
        public void onPeekCardPositionUpdate(Rect insets) {
            // Stores the peek card rectangle that onDraw blacks out in ambient mode.
            super.onPeekCardPositionUpdate(insets);
            bounds = insets;
        }
        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Both default to false when the key is absent.
            lowBitAmbient = properties.getBoolean("low_bit_ambient", false);
            burnInProtection = properties.getBoolean("burn_in_protection", false);
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
        }

        /**
         * The pending flag is cleared before the status check, so a failed read does not block the
         * next tick's read.
         */
        @Override
        public void onResult(DailyTotalResult result) {
            fitnessRequestPending = false;
            if (!result.getStatus().isSuccess()) {
                return;
            }
            DataSet dailySteps = result.getTotal();
            // An empty set gives stepCount 0; otherwise it takes the value from the first data
            // point only.
            stepCount = !dailySteps.isEmpty() ? dailySteps.getDataPoints().get(0)
                    .getValue(Field.FIELD_STEPS).asInt() : 0;
        }

        @Override
        public void onDataChanged(DataEventBuffer dataEvents) {
            Iterator<DataEvent> iterator = dataEvents.iterator();
            while (iterator.hasNext()) {
                DataEvent event = iterator.next();
                // Only changed items whose path is exactly /mmlclockster reach
                // applySettingsBundle.
                if (event.getType() == DataEvent.TYPE_CHANGED) {
                    DataItem item = event.getDataItem();
                    if (item.getUri().getPath().equals("/mmlclockster")) {
                        DataMapItem dataMapItem = DataMapItem.fromDataItem(item);
                        applySettingsBundle(dataMapItem.getDataMap());
                    }
                }
            }
        }

        @Override
        public void onAmbientModeChanged(boolean ambientMode) {
            // Anti-aliasing is switched only on low-bit screens: off in ambient, back on when
            // interactive. scheduleUpdate then starts or stops the Handler beat for the new mode.
            super.onAmbientModeChanged(ambientMode);
            inAmbientMode = ambientMode;
            if (lowBitAmbient) {
                setAntiAliasing(!inAmbientMode);
            }
            invalidate();
            scheduleUpdate();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            // Each tick asks for a new step total, which is skipped while one is pending or the
            // client is disconnected, and redraws.
            connectFitness();
            invalidate();
        }

        @Override
        public void onConnected(Bundle bundle) {
            // Registers for setting changes, loads the current settings, then clears the pending
            // flag before subscribing and reading, so a read from an earlier connection cannot
            // block the new one.
            Wearable.DataApi.addListener(apiClient, this);
            loadSettings();
            fitnessRequestPending = false;
            requestFitnessData();
            connectFitness();
        }

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            // Shape must be known before BASE can take effect, since applyBaseStyle ignores it
            // until selectBackgroundSet has run.
            isRound = insets.isRound();
            selectBackgroundSet();
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            // Paints and bitmap sets must exist before the first onDraw, which uses them without
            // checks.
            super.onCreate(holder);
            createPaints();
            createBackgrounds();
            setAntiAliasing(true);
            time = new Time();
            setWatchFaceStyle(new WatchFaceStyle.Builder(MMLWatchFaceService.this).setAcceptsTapEvents(true).setCardPeekMode(1).build());
            fitnessRequestPending = false;
            tapMode = false;
            overlayPending = false;
        }

        @Override
        public void onDestroy() {
            // Stops queued ticks so the handler does not invalidate after the engine is gone.
            updateHandler.removeMessages(0);
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Resets the zone to the current default, because zone broadcasts are not received
            // while hidden, then connects the client; onConnected does the rest.
            if (visible) {
                registerTimeZoneReceiver();
                time.clear(TimeZone.getDefault().getID());
                time.setToNow();
                apiClient.connect();
            } else {
                unregisterTimeZoneReceiver();
                // The listener is removed and the client disconnected only while it is connected.
                if (apiClient != null && apiClient.isConnected()) {
                    Wearable.DataApi.removeListener(apiClient, this);
                    apiClient.disconnect();
                }
            }
            // Starts the beat when the face turns visible and interactive; otherwise it only
            // removes queued ticks.
            scheduleUpdate();
        }

        /**
         * Builds the client with the wearable data, fitness history and fitness recording APIs,
         * with this engine as its callbacks; it is not connected until the face becomes visible.
         */
        private WatchFaceEngine() {
            apiClient = new GoogleApiClient.Builder(MMLWatchFaceService.this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Wearable.API)
                    .addApi(Fitness.HISTORY_API)
                    .addApi(Fitness.RECORDING_API)
                    .useDefaultAccount()
                    .build();
        }
    }

    /**
     * Index 0 gives the short weekday name, such as "MON" in English, and any other index the full
     * name; it is always today's date, upper-cased.
     */
    private String formatDayName(int index) {
        String pattern = index == 0 ? "EEE" : "EEEE";
        return new SimpleDateFormat(pattern,
                Locale.getDefault()).format(new Date()).toUpperCase();
    }

    /**
     * Index 0 gives the short month name, such as "JAN" in English, and any other index the full
     * name, upper-cased.
     */
    private String formatMonthName(int index) {
        String pattern = index == 0 ? "MMM" : "MMMM";
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat(pattern).format(calendar.getTime()).toUpperCase();
    }

    /**
     * Day of month without padding, such as "7"; onDraw copies it into colorSettings[22] and
     * prints it at the top of the face.
     */
    private String getDayOfMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Registering a null receiver returns the last sticky battery intent without keeping a
     * registration; level 180 of scale 200 gives 90.
     */
    private int getBatteryPercent() {
        Intent intent = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        return (int) (level / (float) scale * 100.0f);
    }

    /**
     * Joins manufacturer, brand, product, upper-cased model and serial with '*' and ends with a
     * fixed marker; pushDeviceSetup sends it as slot 0 of AR_SETUP.
     */
    private String getDeviceInfo() {
        return Build.MANUFACTURER + "*" + Build.BRAND + "*" + Build.PRODUCT + "*" + Build.MODEL.toUpperCase() + "*" + Build.SERIAL + "*" + "----";
    }

    @Override
    public Engine onCreateEngine() {
        return new WatchFaceEngine();
    }
}
