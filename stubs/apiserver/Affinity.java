// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the affinity ("亲密度") of two users as the server keeps it: one score for the pair, and what each
// of the two set as the affinity others need to unlock their WeChat id (threshold, its state and a
// temporary threshold). Written out as the app's com.zalmeza.sanaig.library.model.AffinityInfo.
package apiserver;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class Affinity {
    public double score;
    /** By user id: the threshold that user set; missing means the default (unlock_min_affinity). */
    public final Map<String, Double> thresholds = new HashMap<>();
    /** By user id: "none", "requested" or "established". */
    public final Map<String, String> thresholdStatus = new HashMap<>();
    public final Map<String, Double> tempThresholds = new HashMap<>();
    /** Whether one of the two has read the other's WeChat id (the certificate card went out then). */
    public boolean wechatShown;

    /** The entry of two users, made on first use (score 0). */
    public static Affinity between(ServerState state, String a, String b) {
        String key = a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
        return state.affinities.computeIfAbsent(key, k -> new Affinity());
    }

    /** AffinityInfo as the viewer sees it about peer: the pair's score and the peer's threshold. */
    public static JsonObject toJson(ServerState state, Account viewer, Account peer) {
        Affinity a = between(state, viewer.id, peer.id);
        double defaultThreshold = state.remoteConfig.get("unlock_min_affinity").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("peer_id", peer.id);
        o.addProperty("score", format(a.score));
        o.addProperty("threshold", format(a.thresholds.getOrDefault(peer.id, defaultThreshold)));
        o.addProperty("threshold_status", a.thresholdStatus.getOrDefault(peer.id, "none"));
        o.addProperty("recommend_threshold", format(defaultThreshold));
        o.addProperty("temp_threshold", format(a.tempThresholds.getOrDefault(peer.id, 0.0)));
        return o;
    }

    static String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
