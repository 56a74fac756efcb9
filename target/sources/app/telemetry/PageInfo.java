package app.telemetry;

import org.json.JSONObject;

public interface PageInfo {
    JSONObject toJson();

    void path();

    void title();
}
