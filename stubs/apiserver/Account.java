// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// one account as the server keeps it, written out in the shape of the app's
// com.zalmeza.sanaig.library.model.User (snake_case keys as its @SerializedName names them).
// Enums go on the wire as their lowercase `value` (gender "male", stage "profile_required",
// education "bachelor", audit_status "approved").
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

public class Account {
    public static final String STAGE_PROFILE_REQUIRED = "profile_required";
    public static final String STAGE_PHONE_NUMBER_REQUIRED = "phone_number_required";
    public static final String STAGE_INITIALIZED = "initialized";

    public final String id;
    public final String accountId;
    public final String imId;
    public final String imToken;
    public final long registeredAt;
    public String wechatCode;
    public String phoneNumber;
    public String stage;
    public String userName;
    public String gender;
    public String birthday;
    public String education;
    public Integer height;
    public Integer weight;
    public String occupation;
    public String monthlySalary;
    public String sign;
    public String hitting;
    public String location;
    /** Last position the account's app sent (feed, cards, heartbeat); null until then. */
    public Double latitude;
    public Double longitude;
    /** Province, city and city code of HomeTown; null when not set. */
    public JsonObject hometown;
    /** Uploaded file names; the first one is the avatar, all of them make the album. */
    public List<String> photos = new ArrayList<>();
    public String voiceFile;
    public long voiceLength;
    public String wechatAvatar;
    public boolean realPeopleAuth;
    public boolean realNameAuth;
    public boolean vip;
    /** Time of the last authenticated request; "online" means within the last five minutes. */
    public long lastSeen;
    /** The scene the account's app last reported (STARTUP, TIMER, ...); null until then. */
    public String scene;

    Account(String id, String accountId, String imToken, long registeredAt) {
        this.id = id;
        this.accountId = accountId;
        this.imId = id;
        this.imToken = imToken;
        this.registeredAt = registeredAt;
    }

    boolean profileComplete() {
        return userName != null && !userName.trim().isEmpty() && gender != null;
    }

    /**
     * A User object. fileBase is the URL prefix under which uploaded files are served; a user
     * looking at someone else does not get the phone number.
     */
    public JsonObject toJson(String fileBase, boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("account_id", accountId);
        o.addProperty("im_id", imId);
        o.addProperty("username", userName);
        if (self) {
            o.addProperty("phone_number", phoneNumber);
        }
        o.addProperty("gender", gender);
        o.addProperty("stage", stage);
        o.addProperty("online", System.currentTimeMillis() - lastSeen < 5 * 60 * 1000L);
        o.addProperty("birthday", birthday);
        o.addProperty("education", education);
        o.addProperty("height", height);
        o.addProperty("weight", weight);
        o.addProperty("age", age());
        o.addProperty("location", location);
        o.addProperty("occupation", occupation);
        o.addProperty("monthly_salary", monthlySalary);
        o.addProperty("sign", sign);
        o.addProperty("custom_greeting", hitting);
        if (!photos.isEmpty()) {
            o.add("avatar", photo(fileBase, photos.get(0)));
            JsonArray list = new JsonArray();
            for (String name : photos) {
                list.add(photo(fileBase, name));
            }
            JsonObject album = new JsonObject();
            album.add("photos", list);
            o.add("album", album);
        }
        if (hometown != null) {
            o.add("hometown", hometown.deepCopy());
        }
        if (voiceFile != null) {
            JsonObject voice = new JsonObject();
            voice.addProperty("length", voiceLength);
            voice.addProperty("source", fileBase + voiceFile);
            o.add("voice_sign", voice);
        }
        o.addProperty("real_people_auth", realPeopleAuth);
        o.addProperty("real_name_auth", realNameAuth);
        o.addProperty("wechat_avatar", wechatAvatar);
        o.addProperty("registered_at", registeredAt);
        return o;
    }

    /** Age in whole years from a "yyyy-MM-dd" birthday; null when there is none or it does not parse. */
    Integer age() {
        if (birthday == null) {
            return null;
        }
        try {
            return Period.between(LocalDate.parse(birthday.trim()), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A Photo: its id is the file name (the profile editor sends ids of kept photos back in avatars). */
    static JsonObject photo(String fileBase, String fileName) {
        JsonObject p = new JsonObject();
        p.addProperty("audit_status", "approved");
        p.addProperty("id", fileName);
        JsonArray images = new JsonArray();
        for (String size : new String[] {"thumbnail", "medium", "original"}) {
            JsonObject image = new JsonObject();
            image.addProperty("image_size", size);
            image.addProperty("source", fileBase + fileName);
            images.add(image);
        }
        p.add("images", images);
        return p;
    }
}
