package app.jsbridge;

import com.alibaba.fastjson.JSONObject;

public final class JsCallback {
  public String callbackId;
  public String type;
  public JSONObject data;

  /**
   * A null origin yields an instance with all fields null. Otherwise data starts empty and is not
   * copied.
   */
  public static JsCallback copyOf(final JsCallback origin) {
    final JsCallback c = new JsCallback();
    if (null != origin) {
      c.callbackId = origin.callbackId;
      c.type = "JS_CALLBACK";
      c.data = new JSONObject();
    }
    return c;
  }

  /** create success result */
  public static JSONObject successResult() {
    final JSONObject data = new JSONObject();
    data.put("success", true);
    return data;
  }
}
