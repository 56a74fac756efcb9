/*
 * Holds one identifier lookup: the id, the request id, the tracking-limited flag, the timing, the
 * query count and the version code. Every field is final except errorMessage. toJson writes each
 * non-null field under a snake_case key through putJsonIfValid, and toString returns that JSON
 * text, which is the form OaidFetchTask saves under "oaid".
 */
package deviceid.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 *
 * 设备唯一标识 Result 普通类
 *
 *
 * <p>
 * 该类用于封装 OAID 的获取结果（包括错误信息）。
 * </p>
 */
public final class DeviceIdResult {

    /**
     * This is the only mutable field; OaidFetchTask sets it on the current cached result when a
     * fetch throws.
     */
    public String errorMessage;

    /**
     * The flag is boxed so that null can mean unknown; a null flag is left out of the JSON.
     */
    public final Boolean trackLimitedFlag;

    public DeviceIdResult(
            @Nullable String id,
            @Nullable String requestId,
            @Nullable Boolean trackLimited,
            @NonNull Long takeMs,
            @NonNull Long time,
            @NonNull Integer queryTimes,
            Long hwIdVersionCode
    ) {
        this.id = id;
        this.requestId = requestId;
        this.trackLimitedFlag = trackLimited;
        this.takeMs = takeMs;
        this.time = time;
        this.queryTimes = queryTimes;
        this.hwIdVersionCode = hwIdVersionCode;
    }


    @Nullable
    public final String id;

    @Nullable
    public final String requestId;

    @Nullable
    public final Long takeMs;

    @Nullable
    public final Long time;

    @NonNull
    public final Integer queryTimes;

    @Nullable
    public final Long hwIdVersionCode;


    @NonNull
    public final JSONObject toJson() {
        JSONObject res = new JSONObject();
        // Because null fields are skipped, a result without an error has no error_msg key.
        DeviceIdHelper.putJsonIfValid(res, "id", id);
        DeviceIdHelper.putJsonIfValid(res, "req_id", requestId);
        DeviceIdHelper.putJsonIfValid(res, "is_track_limited", trackLimitedFlag);
        DeviceIdHelper.putJsonIfValid(res, "take_ms", takeMs);
        DeviceIdHelper.putJsonIfValid(res, "time", time);
        DeviceIdHelper.putJsonIfValid(res, "query_times", queryTimes);
        DeviceIdHelper.putJsonIfValid(res, "hw_id_version_code", hwIdVersionCode);
        DeviceIdHelper.putJsonIfValid(res, "error_msg", errorMessage);
        return res;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
