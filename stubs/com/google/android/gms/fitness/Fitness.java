// Stand-in for Play Services' Fitness, in-process. Counting steps is the
// device's part: the host reports each step delta through recordSteps(timeMillis, steps).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.result.DailyTotalResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Fitness {
    public static final Api HISTORY_API = new Api();
    public static final Api RECORDING_API = new Api();
    public static final RecordingApi RecordingApi = new RecordingApi();
    public static final HistoryApi HistoryApi = new HistoryApi();

    // {time in ms, steps}; step deltas are the only data recorded
    private static final List<long[]> steps = new ArrayList<>();

    public static void recordSteps(long timeMillis, int count) {
        synchronized (steps) {
            steps.add(new long[] {timeMillis, count});
        }
    }

    public static class RecordingApi {
        private final Set<DataType> subscribed = new HashSet<>();

        // -5001 = already subscribed
        public synchronized PendingResult<Status> subscribe(GoogleApiClient client, DataType type) {
            return new PendingResult<>(new Status(subscribed.add(type) ? 0 : -5001));
        }
    }

    public static class HistoryApi {
        // the sum of today's step deltas, or an empty data set when there are none
        public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType type) {
            // The client and data type are ignored, so any type reads the recorded step total;
            // Play Services returns the daily total of the requested type.
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long start = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long end = day.getTimeInMillis();
            long total = 0;
            boolean found = false;
            synchronized (steps) {
                for (long[] delta : steps) {
                    if (delta[0] >= start && delta[0] < end) {
                        total += delta[1];
                        found = true;
                    }
                }
            }
            List<DataPoint> points = new ArrayList<>();
            if (found) {
                points.add(new DataPoint(Field.FIELD_STEPS, new Value((int) total)));
            }
            return new PendingResult<>(new DailyTotalResult(new Status(0), new DataSet(points)));
        }
    }
}
