/*
 * Reads remote configuration values through a single shared RemoteConfig, taken once at class load
 * from the app registry's default component. getInitialUrl looks up one string key in the active
 * cache, falls back to the defaults cache, and finally to an empty string with a logged warning.
 * getPreferences opens the app's default shared preferences file.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import configcache.ConfigCache;
import configcache.ParameterReader;

import java.util.concurrent.atomic.AtomicReference;

import platform.AppRegistry;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigComponent;

public abstract class RemoteConfigHelper {

  public static final AtomicReference<RemoteConfig> CONFIG_REF;

  public static final String TAG;

  static {
    AppRegistry app = AppRegistry.getInstance();
    app.ensureActive();
    // The registry must be active before its components are read, hence ensureActive first.
    RemoteConfig remoteConfig = ((RemoteConfigComponent) app.components.get(RemoteConfigComponent.class)).getDefault();
    CONFIG_REF = new AtomicReference<>(remoteConfig);
    TAG = RemoteConfigHelper.class.getSimpleName() +
      "Firebase";
  }

  /**
   * Opens the same file as the default shared preferences, in private mode.
   */
  public static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
  }


  /**
   * Never returns null: a key missing from both caches yields an empty string.
   */
  public static String getInitialUrl() {
    var config = CONFIG_REF.get();
    String keyName = "appInitialURL";
    ParameterReader parameterReader = config.parameterReader;

    ConfigCache activeCache = parameterReader.activeCache;
    String keyValue = ParameterReader.readString(activeCache, keyName);

    // Only a value read from the active cache is reported through notifyRead; fallback reads are
    // not.
    if (keyValue != null) {
      var configContainer = ParameterReader.readContainer(activeCache);
      parameterReader.notifyRead(configContainer, keyName);
    } else {
      // Not in the active cache; fall back to the defaults cache.
      keyValue = ParameterReader.readString(parameterReader.defaultsCache, keyName);
      if (keyValue == null) {
        keyValue = "";
        Log.w("FirebaseRemoteConfig",
          String.format("No value of type '%s' exists for parameter key '%s'.",
            "String", keyName)
        );
      }
    }
    return keyValue;
  }
}
