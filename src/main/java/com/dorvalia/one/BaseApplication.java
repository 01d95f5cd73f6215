package com.dorvalia.one;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The SDK's application: it holds the SDK's stored settings (getConfiguration()).
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance() returns null until this application has been created.
     */
    private static BaseApplication instance;
    private Configuration configuration;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The push and silence times live in the private "sdk_config" preferences file.
        configuration = new Configuration(getSharedPreferences("sdk_config", MODE_PRIVATE));
        // The push time is first recorded at the app's first start.
        if (configuration.getLastPushTime() == 0) {
            configuration.resetPushTime();
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /** The SDK's stored settings: when the last push and the last silence push went out. */
    public static class Configuration {
        private final SharedPreferences prefs;

        Configuration(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public long getLastPushTime() {
            return prefs.getLong("last_push_time", 0);
        }

        public void resetPushTime() {
            // commit() writes at once, so the time is stored before the caller goes on; each push
            // interval counts from this moment.
            prefs.edit().putLong("last_push_time", System.currentTimeMillis()).commit();
        }

        /** -1 until a silence time is recorded. */
        public long getLastSilenceTime() {
            return prefs.getLong("last_silence_time", -1L);
        }

        public void resetSilenceTime() {
            prefs.edit().putLong("last_silence_time", System.currentTimeMillis()).commit();
        }
    }
}
