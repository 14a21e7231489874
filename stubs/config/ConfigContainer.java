package config;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Firebase Remote Config's ConfigContainer: one set of values and when it was fetched. */
public final class ConfigContainer {
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray experiments;
    public final JSONObject personalization;
    public final long templateVersion;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization, long templateVersion) throws JSONException {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.experiments = experiments;
        this.personalization = personalization;
        this.templateVersion = templateVersion;
    }

    public String toJson() throws JSONException {
        // Firebase's ConfigContainer uses other keys, such as "configs_key" and "fetch_time_key",
        // so neither reads the other's file.
        return new JSONObject().put("configs", configs).put("fetchTime", fetchTime.getTime())
                .put("experiments", experiments).put("personalization", personalization)
                .put("templateVersion", templateVersion).toString();
    }

    public static ConfigContainer fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new ConfigContainer(json.getJSONObject("configs"), new Date(json.getLong("fetchTime")),
                json.getJSONArray("experiments"), json.getJSONObject("personalization"), json.getLong("templateVersion"));
    }
}
