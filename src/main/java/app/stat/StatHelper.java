/*
 * Queues statistics records in persistent storage and sends them to a server on a background
 * thread, and also forwards per-session log entries to the session's logger. Pending records are
 * stored under one preference key as a JSON array of [id, record] pairs. Reads and writes of that
 * list go through RecordPref, and the methods that touch it lock on RecordPref.class. A submission
 * first saves its record, then a new thread sends it and, only if that succeeds, drains up to four
 * queued records oldest first. Each successful send deletes every queued entry whose record text
 * equals what was sent. IdCounter keeps a separate persisted counter for each key.
 */
package app.stat;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.call.ByteTableBuilder;
import app.config.ConfigManager;
import app.net.LogStringUtils;
import app.pay.AffinityOptionAdapter;
import app.request.ApiRequest;
import app.rpc.AlternateRequest;
import app.rpc.UiEvent;
import app.session.PayContext;

import org.json.JSONArray;

public final class StatHelper {
    /**
     * 项目统计的本地存储
     */
    public static final class RecordPref {

        /**
         * Maps id to record text in insertion order, so the first iterated entry is the oldest
         * queued record, which the backlog drain relies on.
         */
        public static final class RecordStore {
            public final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

            public RecordStore() {
            }

            /**
             * Expects an array of two-element arrays, e.g. [["a","x"],["b","y"]] gives a→x, b→y.
             * On malformed input the error is logged, and entries parsed before the failure are
             * kept.
             */
            public RecordStore(String rawJson) {
                try {
                    JSONArray array = new JSONArray(rawJson);
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray item = array.getJSONArray(i);
                        entries.put(item.getString(0), item.getString(1));
                    }
                } catch (Throwable t) {
                    ByteTableBuilder.logStackTrace(t);
                }
            }

            /**
             * Inverse of the parsing constructor, preserving map order. If serialization throws,
             * the empty array "[]" is returned, so saving would wipe the queue.
             */
            public String toJson() {
                try {
                    JSONArray array = new JSONArray();
                    for (Map.Entry<String, String> entry : entries.entrySet()) {
                        JSONArray item = new JSONArray();
                        item.put(entry.getKey()).put(entry.getValue());
                        array.put(item);
                    }
                    return array.toString();
                } catch (Throwable t) {
                    ByteTableBuilder.logStackTrace(t);
                    return new JSONArray().toString();
                }
            }
        }

        /**
         * A missing or empty stored value yields an empty store. Read failures also yield an empty
         * store instead of propagating.
         */
        public static synchronized RecordStore loadStore(Context context) {
            try {
                String raw = AffinityOptionAdapter.getString(context, null,
                        "alipay_cashier_statistic_record", null);
                return TextUtils.isEmpty(raw) ? new RecordStore() : new RecordStore(raw);
            } catch (Throwable t) {
                ByteTableBuilder.logStackTrace(t);
                return new RecordStore();
            }
        }

        public static synchronized void saveStore(Context context, RecordStore store) {
            try {
                AffinityOptionAdapter.putString(context, null,
                        "alipay_cashier_statistic_record", store.toJson());
            } catch (Throwable t) {
                ByteTableBuilder.logStackTrace(t);
            }
        }

        /**
         * A null context or empty record is ignored. An empty id gets a random UUID. Re-using an
         * existing id replaces its record but keeps its original queue position, since
         * LinkedHashMap keeps the order of the first insertion.
         */
        public static synchronized void appendRecord(Context context, String record, String id) {
            ByteTableBuilder.logFormatted("RecordPref", "stat append " + id + " , " + record);
            if (context == null || TextUtils.isEmpty(record)) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            RecordStore store = loadStore(context);
            // 积压超过 20 条时丢弃全部旧记录
            if (store.entries.size() > 20) {
                store.entries.clear();
            }
            store.entries.put(id, record);
            saveStore(context, store);
        }

        /**
         * Matches on record text, not id, so duplicate records queued under different ids are all
         * removed together. Keys are collected first because removing from the map while iterating
         * its entry set would throw.
         */
        public static synchronized void removeRecords(Context context, String tag) {
            ByteTableBuilder.logFormatted("RecordPref", "stat remove " + tag);
            if (context == null || TextUtils.isEmpty(tag)) {
                return;
            }
            RecordStore store = loadStore(context);
            if (store.entries.isEmpty()) {
                return;
            }
            try {
                ArrayList<String> keysToRemove = new ArrayList<>();
                for (Map.Entry<String, String> entry : store.entries.entrySet()) {
                    if (tag.equals(entry.getValue())) {
                        keysToRemove.add(entry.getKey());
                    }
                }
                for (String key : keysToRemove) {
                    store.entries.remove(key);
                }
                saveStore(context, store);
            } catch (Throwable t) {
                ByteTableBuilder.logStackTrace(t);
                // Any failure while removing resets the stored queue to empty, dropping the whole
                // backlog.
                saveStore(context, new RecordStore());
            }
        }
    }

    /**
     * 项目统计列表的提交
     */
    public static final class StatSubmitter {
        /**
         * The record is persisted before the thread starts, so a failed send leaves it queued for
         * a later drain. An empty tag skips the send and goes straight to draining the backlog.
         */
        public static synchronized void submitAsync(final Context context, final String tag, String id) {
            if (context == null) {
                return;
            }
            if (!TextUtils.isEmpty(tag)) {
                RecordPref.appendRecord(context, tag, id);
            }
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // If the current record fails to send, the backlog is left untouched until a
                    // later call.
                    if (!TextUtils.isEmpty(tag) && !trySendStat(context, tag)) {
                        return;
                    }
                    // 当前记录提交成功后，再依次补交最多 4 条积压记录
                    for (int attempt = 0; attempt < 4; attempt++) {
                        String peeked;
                        // Holds the same lock as the synchronized RecordPref methods, so the peek
                        // cannot interleave with an append or removal; loadStore re-enters that
                        // lock.
                        synchronized (RecordPref.class) {
                            peeked = null;
                            ByteTableBuilder.logFormatted("RecordPref", "stat peek");
                            if (context != null) {
                                RecordPref.RecordStore store = RecordPref.loadStore(context);
                                if (!store.entries.isEmpty()) {
                                    try {
                                        Map.Entry<String, String> first = store.entries.entrySet().iterator().next();
                                        peeked = first.getValue();
                                    } catch (Throwable t) {
                                        ByteTableBuilder.logStackTrace(t);
                                    }
                                }
                            }
                        }
                        // A successful send removes the peeked record, so the next pass peeks the
                        // following entry. The loop stops at the first empty peek or failed send.
                        if (TextUtils.isEmpty(peeked) || !trySendStat(context, peeked)) {
                            break;
                        }
                    }
                }
            }).start();
        }

        public static synchronized void submitRecord(Context context, Logger logger, String suffix, String id) {
            if (context == null || logger == null || suffix == null) {
                return;
            }
            // The record string is built by the logger from the suffix before being queued and
            // sent.
            submitAsync(context, logger.buildRecord(suffix), id);
        }

        /**
         * The client type is re-read from ConfigManager on each call. Sending counts as successful
         * only when it returns non-null. An exception is logged and reported as failure, leaving
         * the record queued. Locking on StatSubmitter.class serializes sends across the background
         * threads and against submitAsync.
         */
        public static boolean trySendStat(Context context, String tag) {
            synchronized (StatSubmitter.class) {
                ByteTableBuilder.logFormatted("mspl", "stat sub " + tag);
                ApiRequest client = ConfigManager.getInstance().useAlternateRequest
                        ? new AlternateRequest()
                        : new UiEvent();
                try {
                    if (client.send(context, null, tag) != null) {
                        RecordPref.removeRecords(context, tag);
                        return true;
                    }
                } catch (Throwable t) {
                    ByteTableBuilder.logStackTrace(t);
                }
                return false;
            }
        }
    }

    /**
     * Only queues the record without starting a send. It goes out later, when a submitAsync call
     * drains the backlog.
     */
    public static synchronized void recordEvent(Context context, PayContext session,
                                                String suffix, String id) {
        if (context == null || session == null) {
            return;
        }
        try {
            String tag = session.logger.buildRecord(suffix);
            RecordPref.appendRecord(context, tag, id);
        } catch (Throwable t) {
            ByteTableBuilder.logStackTrace(t);
        }
    }

    public static void logBiz(PayContext session, String message) {
        if (session == null) {
            return;
        }
        // Stored under the fixed category "biz".
        session.logger.addRecord("biz", message);
    }

    public static void logPair(PayContext session, String tag, String key, String value) {
        if (session == null) {
            return;
        }
        // Key and value are joined with a pipe, e.g. key "k", value "v" becomes "k|v".
        session.logger.addRecord(tag, key + "|" + value);
    }

    public static void logError(PayContext session, String tag, String step, Throwable throwable) {
        if (session == null) {
            return;
        }
        session.logger.addEntry(tag, step, Logger.stackTraceOf(throwable));
    }

    public static void logBizError(PayContext session, String tag, Throwable throwable, String detail) {
        if (session == null) {
            return;
        }
        // The entry value is the detail, then ": ", then the throwable's stack trace text.
        session.logger.addEntry("biz", tag, LogStringUtils.concatThree(detail, ": ", Logger.stackTraceOf(throwable)));
    }

    public static void logException(PayContext session, String category, Throwable throwable) {
        if (session == null) {
            return;
        }
        // The throwable must not be null, because getClass is called on it directly. Its simple
        // class name becomes the entry key.
        String typeName = throwable.getClass().getSimpleName();
        session.logger.addEntry(category, typeName, Logger.stackTraceOf(throwable));
    }

    public static final class UnusedStatTag {
    }

    public static synchronized void submitStat(Context context, PayContext session,
                                               String suffix, String id) {
        if (context == null || session == null) {
            return;
        }
        // Unlike recordEvent, this queues and then sends at once via a background thread.
        StatSubmitter.submitRecord(context, session.logger, suffix, id);
    }

    public static void logEntry(PayContext session, String category,
                                String key, String value) {
        if (session == null) {
            return;
        }
        session.logger.addEntry(category, key, value);
    }

    /**
     * 按 key 保存的自增计数
     */
    public static final class IdCounter {
        /**
         * A missing, empty or unparseable stored value counts as 0, so the first call returns 1.
         * Stored "41" yields and stores 42. A failed write is ignored and the incremented value is
         * still returned, so a later call can return the same number. Incrementing Long.MAX_VALUE
         * wraps to Long.MIN_VALUE.
         */
        public static synchronized long nextCount(Context context, String key) {
            long current = 0;
            try {
                String raw = AffinityOptionAdapter.getString(context, null, key, null);
                if (!TextUtils.isEmpty(raw)) {
                    current = Long.parseLong(raw);
                }
            } catch (Throwable ignore) {
            }

            long next = current + 1;
            try {
                AffinityOptionAdapter.putString(context, null, key, Long.toString(next));
            } catch (Throwable ignore) {
            }
            return next;
        }
    }

    public static final class UnusedStatMarker {
    }
}
