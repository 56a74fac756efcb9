/*
 * Combines three modes in one class, chosen by the constructor. Mode 2 wraps a ConfigSource with a
 * concurrent cache for getString. Mode 0 holds a log directory File and a MapUtils sink for
 * cleanOldLogs. Mode 1 holds two plain HashMaps. Because storage and source are loosely typed and
 * cast by each method, getString expects the mode 2 constructor and cleanOldLogs expects mode 0.
 * cleanOldLogs reports the newest completed log file to the sink as JSON and then deletes the
 * older files.
 */
package app.storage;

import StringUtil.AppConfig;

import app.logging.LogSink;

import app.config.ConfigSource;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.reader.ConfigReaderBase;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecureResourceReader implements ConfigReaderBase {
    /**
     * Only the value 2 changes toString; modes 0 and 1 fall back to Object.toString.
     */
    public final int mode;

    public Serializable storage;

    public Object source;

    public SecureResourceReader(Context context, String key) {
        this.mode = 2;
        this.storage = new ConcurrentHashMap<>();
        this.source = new ConfigSource(context, key);
    }

    public static void cleanOldLogs(SecureResourceReader reader) throws JSONException {
        // Locks on the reader, so concurrent cleanups of one instance cannot report or delete the
        // same files twice.
        synchronized (reader) {
            final File output = (File) reader.storage;
            if (output != null
                    && output.exists()
                    && output.isDirectory()
                    && output.list().length != 0) {

                List<String> logFiles = new ArrayList<>();
                String[] logs = output.list();

                for (String log : logs) {
                    logFiles.add(log);
                }

                // Names sort as strings; for names in the yyyyMMdd.log pattern this gives
                // chronological order, so the last entry is the newest.
                Collections.sort(logFiles);

                String file = logFiles.get(logFiles.size() - 1);
                // count is how many files, from the oldest, get deleted; it starts at all of them.
                int count = logFiles.size();

                Date today = Calendar.getInstance().getTime();
                // Worked case: with three files and the newest from today, the middle file is
                // reported and count drops to 2, so today's file is never deleted.
                if (file.equals(new SimpleDateFormat("yyyyMMdd").format(today) + ".log")) {
                    // 最新的是今天的日志时，改取前一个
                    if (logFiles.size() < 2) {
                        // A single file from today is left alone and nothing is reported.
                        return;
                    }
                    --count;
                    file = logFiles.get(logFiles.size() - 2);
                }

                final String path = output.getAbsolutePath();
                final String log = AppConfig.readLog(path, file);
                // Stays empty if building the JSON throws, and the empty string is still appended.
                String error = "";

                JSONObject o = new JSONObject();
                try {
                    o.put("type", "id");
                    o.put("error", log);
                    error = o.toString();
                } catch (Exception ignored) {
                }

                LogSink sink = (LogSink) reader.source;
                if (!((MapUtils) sink).append(error)) {
                    // The reported file is always last in the deletion range, so a failed append
                    // keeps it for the next run. With three older files, success deletes all three
                    // and failure deletes two.
                    --count;
                }

                // don't clean now log
                for (int i = 0; i < count; ++i) {
                    file = logFiles.get(i);
                    new File(output, file).delete();
                }
            }
        }
    }

    @Override
    public final String getString(String key, String defaultVal) {
        final Map<String, String> sec = (Map) this.storage;
        // Read-through cache: cached values never expire. A null from the source is not cached
        // (ConcurrentHashMap rejects null values), so the next call asks the source again.
        String value = sec.get(key);
        if (value != null) {
            return value;
        } else {
            value = ((ConfigSource) this.source).reader.getString(key, defaultVal);
            if (value == null) {
                return defaultVal;
            } else {
                sec.put(key, value);
                return value;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 2: {
                // Fixed text that leaves out the key passed to the constructor.
                return "SecurityResourcesReader{mKey=, encrypt=true}";
            }

            default: {
                return super.toString();
            }
        }
    }

    public SecureResourceReader(String outputDir, MapUtils format) {
        this.mode = 0;
        this.storage = null;
        this.source = null;
        this.storage = new File(outputDir);
        this.source = format;
    }

    /**
     * Mode 1 stores two empty HashMaps, and its toString falls back to Object.toString.
     */
    public SecureResourceReader() {
        this.mode = 1;
        this.storage = new HashMap<>();
        this.source = new HashMap<>();
    }
}
