// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// an error answer. The app (app/api/AppError.kt) reads the HTTP status and a JSON body
// {code, message, desc}, switching on the numeric code and showing desc when it is not blank.
package apiserver;

import com.google.gson.JsonObject;

public class ApiError extends Exception {
    public final int status;
    public final int code;
    public final String desc;

    public ApiError(int status, int code, String message, String desc) {
        super(message);
        this.status = status;
        this.code = code;
        this.desc = desc;
    }

    public static ApiError badRequest(int code, String message, String desc) {
        return new ApiError(400, code, message, desc);
    }

    public static ApiError unauthorized(String message) {
        return new ApiError(401, 401000, message, "");
    }

    public static ApiError notFound(String message, String desc) {
        return new ApiError(404, 404000, message, desc);
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", getMessage());
        o.addProperty("desc", desc);
        return o;
    }
}
