/*
 * Stores and reads text values by key in the config database's key-value table. Every access is
 * queued on one single-thread executor, so calls run in the order they were made. A write inserts
 * a new row or overwrites the existing one and bumps its version. A read posts its result back to
 * the UI thread through BackgroundExecutor, and the LiveData form of getString wraps the callback
 * form.
 */
package com.platform.usercenter.configcenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.repository.db.ConfigDatabase;
import com.platform.usercenter.configcenter.repository.db.ConfigKeyValueDao;
import com.platform.usercenter.configcenter.repository.db.ConfigKeyValuePo;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Text values kept under a key in the config database. Reads and writes run in order on one
 * worker thread; answers come back on the main thread. Until the database is opened (on the main
 * thread at start) a write is dropped and a read answers with an error.
 */
public class ConfigKvProxy {

    private static final String TAG = "ConfigKvProxy";
    private static final ConfigKvProxy INSTANCE = new ConfigKvProxy();

    /**
     * With one worker thread, a getString queued after a setString for the same key sees that
     * write.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    private ConfigKvProxy() {
    }

    public static ConfigKvProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Used when the caller's thread saw no database yet; still null if the database has not been
     * opened.
     */
    private static ConfigKeyValueDao dao() {
        ConfigDatabase database = ConfigDatabase.getInstance();
        return database == null ? null : database.getKeyValueDao();
    }

    public void setString(String key, String value) {
        ConfigDatabase database = ConfigDatabase.getInstance();
        // The database is fetched on the calling thread and, when null there, once more on the
        // worker just before use.
        dbExecutor.execute(() -> {
            ConfigKeyValueDao dao = database == null ? dao() : database.getKeyValueDao();
            if (dao == null) {
                McLogUtil.w(TAG, "setString: database not open, " + key + " dropped");
                return;
            }
            ConfigKeyValuePo po = dao.queryByKey(key);
            // Example: the first setString("a", "1") inserts a row with version 0; a later
            // setString("a", "2") overwrites the value and makes the version 1.
            if (po == null) {
                po = new ConfigKeyValuePo();
                po.key = key;
                po.value = value;
                dao.insert(po);
            } else {
                po.value = value;
                po.version++;
                dao.update(po);
            }
        });
    }

    public void getString(String key, ConfigCallback<String> callback) {
        ConfigDatabase database = ConfigDatabase.getInstance();
        dbExecutor.execute(() -> {
            ConfigKeyValueDao dao = database == null ? dao() : database.getKeyValueDao();
            ConfigCommonResponse<String> response;
            if (dao == null) {
                response = ConfigCommonResponse.error("database not open");
            } else {
                ConfigKeyValuePo po = dao.queryByKey(key);
                response = po == null ? ConfigCommonResponse.error("no value for " + key)
                        : ConfigCommonResponse.success(po.value);
            }
            // The response is built on the worker but handed to the callback on the UI thread.
            BackgroundExecutor.runOnUiThread(() -> callback.onResponse(response));
        });
    }

    /**
     * The stored text, or null when there is none.
     */
    public LiveData<String> getString(String key) {
        MutableLiveData<String> data = new MutableLiveData<>();
        // setValue works here because the callback arrives on the UI thread; a failed read or a
        // missing key sets null.
        getString(key, response -> data.setValue(response.isSuccess() ? response.data : null));
        return data;
    }
}
