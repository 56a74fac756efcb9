// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// file upload as app/api/FileRepository.kt and RetryAction.kt do it, in three steps.
//   GET  /v1/file/upload-url?originalFileName&type -> UploadResponse {fileName, url}   (token)
//        url is a write URL on this same server: /files/<fileName>?signature=<secret>
//   POST or PUT <url>  raw bytes (CommonApi.postCommonData, no token) -> {fileName, size}
//   POST /v1/file/upload-confirmed?fileName&type   -> UploadResponse {fileName, url}  (token)
//        url is then the plain /files/<fileName>, where
//   GET  /files/<fileName>                         -> the bytes
// type is UploadType's toString(): "Image", "Audio" or "Video" (any case is taken).
package apiserver;

import com.google.gson.JsonObject;

import java.util.Locale;

public class FileEndpoints {
    static void register(ApiServer s) {
        s.route("GET", "/v1/file/upload-url", true, FileEndpoints::uploadUrl);
        s.route("POST", "/files/{fileName}", false, FileEndpoints::put);
        s.route("PUT", "/files/{fileName}", false, FileEndpoints::put);
        s.route("GET", "/files/{fileName}", false, FileEndpoints::get);
        s.route("POST", "/v1/file/upload-confirmed", true, FileEndpoints::confirm);
    }

    /** Where uploaded files are served, as the client addressed this server. */
    static String fileBase(Request r) {
        return r.baseUrl() + "files/";
    }

    static String type(String value) throws ApiError {
        String t = Request.required(value, "type").toLowerCase(Locale.ROOT);
        if (!t.equals("image") && !t.equals("audio") && !t.equals("video")) {
            throw ApiError.badRequest(400000, "bad type " + value, "");
        }
        return t;
    }

    static JsonObject uploadResponse(String fileName, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("fileName", fileName);
        o.addProperty("url", url);
        return o;
    }

    /** Reserves a new file name (keeping the extension of originalFileName) and a signed URL to write it. */
    static Object uploadUrl(Request r) throws ApiError {
        String original = r.query("originalFileName");
        String type = type(r.query("type"));
        int dot = original == null ? -1 : original.lastIndexOf('.');
        String ext = dot < 0 ? "" : original.substring(dot).toLowerCase(Locale.ROOT);
        String fileName = r.state.randomHex(12) + ext;
        ServerState.StoredFile f = new ServerState.StoredFile(fileName, type, r.account().id, r.state.randomHex(16));
        r.state.files.put(fileName, f);
        return uploadResponse(fileName, fileBase(r) + fileName + "?signature=" + f.signature);
    }

    /** Stores the body under a reserved name; the URL's signature stands in for the token. */
    static Object put(Request r) throws ApiError {
        ServerState.StoredFile f = r.state.files.get(r.pathParams.get("fileName"));
        if (f == null || !f.signature.equals(r.query("signature"))) {
            throw new ApiError(403, 403000, "no upload reserved under this URL", "");
        }
        f.data = r.body;
        JsonObject o = new JsonObject();
        o.addProperty("fileName", f.fileName);
        o.addProperty("size", f.data.length);
        return o;
    }

    static Object get(Request r) throws ApiError {
        ServerState.StoredFile f = r.state.files.get(r.pathParams.get("fileName"));
        if (f == null || f.data == null) {
            throw ApiError.notFound("no such file", "");
        }
        return new ApiServer.Bytes(contentType(f.fileName), f.data);
    }

    /** Marks the caller's uploaded file as done; the name can then go into a profile. */
    static Object confirm(Request r) throws ApiError {
        String fileName = Request.required(r.query("fileName"), "fileName");
        String type = type(r.query("type"));
        ServerState.StoredFile f = r.state.files.get(fileName);
        if (f == null || !f.ownerId.equals(r.account().id) || f.data == null || !f.type.equals(type)) {
            throw ApiError.badRequest(400019, "nothing uploaded as " + fileName + " (" + type + ")", "");
        }
        f.confirmed = true;
        return uploadResponse(fileName, fileBase(r) + fileName);
    }

    /** A confirmed upload of the caller, else 400019. */
    static ServerState.StoredFile requireOwnFile(Request r, String fileName) throws ApiError {
        ServerState.StoredFile f = r.state.files.get(fileName);
        if (f == null || !f.confirmed || !f.ownerId.equals(r.account().id)) {
            throw ApiError.badRequest(400019, "no confirmed upload " + fileName, "");
        }
        return f;
    }

    static String contentType(String fileName) {
        String n = fileName.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".bmp")) {
            return "image/bmp";
        } else if (n.endsWith(".jpeg") || n.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (n.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
