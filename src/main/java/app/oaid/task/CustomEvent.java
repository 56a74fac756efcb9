/*
 * A custom analytics event that adds a free-form params string, holding JSON, and a category to
 * the base Event. Both fields travel through each persistence path the base class defines: JSON,
 * database cursor columns and ContentValues. When the event is sent, buildEventJson builds a flat
 * object of identity and timing fields and then merges in the keys parsed from params.
 */
package app.oaid.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomEvent extends Event {
    public String category = null;

    public String params = null;

    @Override
    public final Event fromJson(@NonNull JSONObject jsonObject) {
        super.fromJson(jsonObject);
        // The null fallback keeps an absent key as null rather than an empty string.
        params = jsonObject.optString("params", null);
        category = jsonObject.optString("category", null);
        return this;
    }

    @Override
    public final void fromCursor(@NonNull Cursor cursor) {
        super.fromCursor(cursor);
        // Indexes 14 and 15 assume the base columns fill 0 to 13 and that getColumns lists params
        // and then category right after them.
        params = cursor.getString(14);
        category = cursor.getString(15);
    }

    @Override
    public final List<String> getColumns() {
        List<String> getcolumns = super.getColumns();
        // The base list is copied rather than added to, so it is left unchanged. Entries alternate
        // between column name and SQL type.
        ArrayList<String> fdf = new ArrayList<>(getcolumns.size());
        fdf.addAll(getcolumns);
        fdf.addAll(Arrays.asList(
                "params", "varchar",
                "category", "varchar"));
        return fdf;
    }

    @Override
    public final void toContentValues(@NonNull ContentValues contentValues) {
        super.toContentValues(contentValues);
        contentValues.put("params", params);
        contentValues.put("category", category);
    }

    @Override
    public final void toJson(@NonNull JSONObject jsonObjcet) throws JSONException {
        super.toJson(jsonObjcet);
        jsonObjcet.put("params", params);
        jsonObjcet.put("category", category);
    }

    @Override
    public final String describe() {
        return "param:" + params + " category:" + category;
    }

    @NonNull
    @Override
    public final String getEventType() {
        return "custom_event";
    }

    @Override
    public final JSONObject buildEventJson() throws JSONException {
        List<String> o_kiui = logTags;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("local_time_ms", localTimeMs);
        jsonObject.put("tea_event_index", eventIndex);
        jsonObject.put("session_id", sessionId);
        // The user id is sent only when positive, so 0 or a negative value leaves the key out.
        if (userId > 0) {
            jsonObject.put("user_id", userId);
        }
        // An empty or null unique id is sent as an explicit JSON null rather than being left out.
        jsonObject.put("user_unique_id", TextUtils.isEmpty(userUniqueId) ? JSONObject.NULL : userUniqueId);
        if (!TextUtils.isEmpty(userUniqueIdType)) {
            jsonObject.put("$user_unique_id_type", userUniqueIdType);
        }
        if (!TextUtils.isEmpty(ssid)) {
            jsonObject.put("ssid", ssid);
        }

        // merge the custom params into the event, warning on keys that already exist
        if (StringUtils.isNotEmpty(params)) {
            try {
                JSONObject jsonObject1 = new JSONObject(params);
                Iterator<String> keys = jsonObject1.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Params override base fields. For example, params {"session_id":"x"} replaces
                    // the session id written above after the warning is logged.
                    Object value = jsonObject1.get(key);
                    if (jsonObject.opt(key) != null) {
                        getLogger().log(4, o_kiui, "自定义事件存在重复的key");
                    }
                    jsonObject.put(key, value);
                }
            } catch (Exception e) {
                // If params is not valid JSON, the error is logged and the event goes out with
                // only the base fields.
                getLogger().log(4, o_kiui, "解析事件参数失败", e);
            }
        }

        return jsonObject;
    }
}
