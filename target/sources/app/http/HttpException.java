package app.http;

/**
 * Carries an HTTP response code alongside either a message or a wrapped cause.
 */
public class HttpException extends Exception {

    public int mResponseCode;

    public HttpException(int code, String message) {
        super(message);
        mResponseCode = code;
    }

    public int getResponseCode() {
        return mResponseCode;
    }


    public HttpException(int responseCode, Throwable cause) {
        super(cause);
        mResponseCode = responseCode;
    }
}
