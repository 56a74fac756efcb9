package app.oaid.task;

import app.http.HttpException;

public final class ErrorEvent extends HttpException {

    /**
     * Always carries status 408; only the extra text varies.
     */
    public ErrorEvent(String extra) {
        super(408, extra);

    }

}
