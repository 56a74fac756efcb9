/*
 * Represents a fixed-name event whose only value is the timestamp given at construction, with JSON
 * built by the shared BaseEvent serializer from these getters.
 */
package app.oaid.task;

import java.util.List;

import org.json.JSONObject;

/**
 * SDK 上报事件。
 */
public final class SdkEvent implements BaseEvent {

    public final long timestamp;

    public SdkEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getName() {
        return "sdk_init";
    }

    @Override
    public String getType() {
        return "sdk_usage";
    }

    @Override
    public Object getValue() {
        return timestamp;
    }

    @Override
    public List<String> getCategories() {
        return EventTags.upgrade();
    }

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public List<Number> getMetrics() {
        // Reports no metrics, returning Kotlin's shared empty list rather than allocating one.
        return kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public JSONObject toJson() {
        return BaseEvent.JsonSerializer.toJsonObject(this);
    }

    /**
     * Left empty, so this class writes nothing into the given object.
     */
    @Override
    public void fillJson(JSONObject json) {}
}
