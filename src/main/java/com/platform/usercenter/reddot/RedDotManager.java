package com.platform.usercenter.reddot;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.reddot.model.RedDotNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The red dots of the app's pages, one node per id; views observe a node and redraw when it
 * changes. This build has no red-dot service, so nodes stay as they were set (hidden by default).
 */
public class RedDotManager {

    private static final RedDotManager INSTANCE = new RedDotManager();

    private final Map<String, MutableLiveData<RedDotNode>> nodes = new HashMap<>();

    private RedDotManager() {
    }

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    private synchronized MutableLiveData<RedDotNode> liveNode(String nodeId) {
        MutableLiveData<RedDotNode> data = nodes.get(nodeId);
        if (data == null) {
            data = new MutableLiveData<>(new RedDotNode(nodeId));
            nodes.put(nodeId, data);
        }
        return data;
    }

    /**
     * The node's changes, starting with its current state.
     */
    public LiveData<RedDotNode> register(String nodeId) {
        return liveNode(nodeId);
    }

    public RedDotNode getRedDotNode(String nodeId) {
        return nodeId == null ? null : liveNode(nodeId).getValue();
    }

    /**
     * Refreshes the dots from the red-dot service; without one, observers are told the current
     * state again.
     */
    public void updateRemoteData() {
        Map<String, MutableLiveData<RedDotNode>> copy;
        synchronized (this) {
            copy = new HashMap<>(nodes);
        }
        BackgroundExecutor.runOnUiThread(() -> {
            for (MutableLiveData<RedDotNode> data : copy.values()) {
                data.setValue(data.getValue());
            }
        });
    }

    /**
     * Clears the badge on the launcher icon; this build shows none.
     */
    public void hideLauncherRedDot(Activity activity) {
    }
}
