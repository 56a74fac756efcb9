package app.support;

import org.json.JSONObject;

public final class ErrorReport {

    public String token = "";

    public String error;

    public String cause = "";

    public String version = "";

    public int slot = -1;

    public String process = "";

    public long timestamp = 0;

    public ErrorReport(String errstr) {
        this.error = errstr;
    }

    public final JSONObject toJson() {
        JSONObject result = new JSONObject();

        try {
            result.put("tk", this.token)
                    .put("vd", this.version)
                    .put("cr", this.cause)
                    .put("err", this.error)
                    .put("sl", this.slot)
                    .put("pr", this.process);
        }catch(Exception e) {
            /// ignored
        }

        return result;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
