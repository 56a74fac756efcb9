/*
 * Reads three string values from entries of the installed APK's signing block, stores them in the
 * shared ClickIdCache, and then copies click_id and click_id_nature out of the chosen JSON value
 * into the caller's object. If both of the first two values are empty, the first is instead taken
 * from a length-prefixed payload at the very end of the APK file. The file is read only while
 * ClickIdCache.loaded is false; once it is set, later calls only parse the cached strings.
 */
package com.bytedance.applog.convert;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import apkcomment.ApkCommentUtil;
import apksigning.ApkSigningBlockException;
import apksigning.ApkSigningBlockUtil;
import clickid.ClickIdCache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickIdProvider {

    public void getIdAndSetIntoJson(JSONObject opt, Context context) throws JSONException {
        if (!ClickIdCache.loaded) {
            // ids of the entries read from the APK signing block
            int[] blockIds = {-1721342362, 1903654775, 1903654776};
            String sourceDir;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    sourceDir = applicationInfo.sourceDir;
                } else {
                    sourceDir = null;
                }
            } catch (Throwable e) {
                sourceDir = null;
            }
            // With no APK path the cache gets three empty strings but loaded stays false, so the
            // next call tries to read the file again.
            if (TextUtils.isEmpty(sourceDir)) {
                ClickIdCache.values = new String[]{"", "", ""};
                return;
            }
            File apkFile = new File(sourceDir);

            Map map = null;
            try {
                RandomAccessFile signedFile = null;
                FileChannel channel = null;
                try {
                    signedFile = new RandomAccessFile(apkFile, "r");
                    channel = signedFile.getChannel();
                    // An IOException leaves map null; an ApkSigningBlockException is caught
                    // outside, after the finally block has closed both the channel and the file.
                    map = ApkSigningBlockUtil.findIdValues(
                            (ByteBuffer) ApkSigningBlockUtil.findApkSigningBlock(channel).first);
                } catch (IOException ignored) {
                } finally {
                    if (channel != null) {
                        try {
                            channel.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (signedFile != null) {
                        try {
                            signedFile.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (ApkSigningBlockException ignored) {
            }

            byte[][] blockValues = null;
            if (map != null) {
                blockValues = new byte[3][];
                for (int i = 0; i < 3; i++) {
                    ByteBuffer buffer = (ByteBuffer) map.get(blockIds[i]);
                    if (buffer != null) {
                        // The copy runs from position to limit, shifted by arrayOffset, so a
                        // buffer that is a slice of a larger array still yields only its own
                        // bytes.
                        byte[] array = buffer.array();
                        int arrayOffset = buffer.arrayOffset();
                        blockValues[i] = Arrays.copyOfRange(array, buffer.position() + arrayOffset,
                                buffer.limit() + arrayOffset);
                    }
                }
            }

            String[] values = null;
            if (blockValues != null) {
                values = new String[3];
                try {
                    for (int i = 0; i < 3; i++) {
                        if (blockValues[i] != null)
                            values[i] = new String(blockValues[i], "UTF-8");
                        else
                            values[i] = "";
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // When no signing block was found, the values already in the cache are kept.
            if (values == null)
                values = ClickIdCache.values;
            ClickIdCache.values = values;

            if (values.length >= 2 && TextUtils.isEmpty(values[0]) && TextUtils.isEmpty(ClickIdCache.values[1])) {
                // fall back to the data at the end of the file: payload, 2-byte length, 8-byte magic
                String payload = null;
                RandomAccessFile file = null;
                try {
                    file = new RandomAccessFile(apkFile, "r");
                    // A file shorter than 8 bytes gives a negative seek, which throws; the catch
                    // below then leaves payload null, so the first slot becomes an empty string.
                    long magicOffset = file.length() - 8;
                    byte[] magic = new byte[8];
                    file.seek(magicOffset);
                    file.readFully(magic);
                    if (ApkCommentUtil.hasMagic(magic)) {
                        long lengthOffset = magicOffset - 2L;
                        file.seek(lengthOffset);
                        short length = ApkCommentUtil.readShort(file);
                        if (length > 0) {
                            // The payload ends right where the length field begins; for a
                            // 1000-byte file the magic is at 992, the length at 990, and a length
                            // of 50 places the payload at 940 to 989.
                            file.seek(lengthOffset - length);
                            byte[] data = new byte[length];
                            file.readFully(data);
                            payload = new String(data, "UTF-8");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (file != null) {
                        try {
                            file.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This writes into the same array that was cached above, so the fallback payload
                // replaces the first value for every later call.
                ClickIdCache.values[0] = payload == null ? "" : payload;
            }

            String[] loadedValues = ClickIdCache.values;
            if (loadedValues.length >= 3 && !TextUtils.isEmpty(loadedValues[2])) {
                int length = loadedValues[2].length();
                // Two characters are cut from each end: a 10-character value keeps its middle 6,
                // and a value of 4 characters or fewer becomes empty.
                if (length > 4)
                    loadedValues[2] = loadedValues[2].substring(2, length - 2);
                else
                    loadedValues[2] = "";
            }
            ClickIdCache.loaded = true;
        }

        String clickId = "";
        // The first value wins over the second; only one of the two is ever parsed.
        if (!TextUtils.isEmpty(ClickIdCache.values[0])) {
            clickId = ClickIdCache.values[0];
        } else if (!TextUtils.isEmpty(ClickIdCache.values[1])) {
            clickId = ClickIdCache.values[1];
        }
        if (!TextUtils.isEmpty(clickId)) {
            // A cached value that is not valid JSON makes this constructor throw JSONException,
            // which reaches the caller; keys that are missing or empty are simply not copied.
            JSONObject clickIdJson = new JSONObject(clickId);
            String clickIdValue = clickIdJson.optString("click_id");
            if (!TextUtils.isEmpty(clickIdValue))
                opt.put("click_id", clickIdValue);
            clickIdValue = clickIdJson.optString("click_id_nature");
            if (!TextUtils.isEmpty(clickIdValue))
                opt.put("click_id_nature", clickIdValue);
        }
    }
}
