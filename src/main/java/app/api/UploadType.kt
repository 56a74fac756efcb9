package app.api

/** What an uploaded file is; sent to the server by name. */
enum class UploadType {
    Image,
    Audio,
    Video,
}
