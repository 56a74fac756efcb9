// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the remote configuration.
//   GET /v1/config/  -> RemoteConfig (no token needed; the app reads it at start-up)
package apiserver;

public class ConfigEndpoints {
    static void register(ApiServer s) {
        s.route("GET", "/v1/config/", false, ConfigEndpoints::remoteConfig);
    }

    static Object remoteConfig(Request r) {
        return r.state.remoteConfig.deepCopy();
    }
}
