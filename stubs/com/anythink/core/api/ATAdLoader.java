// Stand-in for the TopOn SDK's loading, shared by its ad types: there is no network, so a
// placement loads unless its id is empty.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class ATAdLoader {
    public String placementId;
    boolean ready;

    public ATAdLoader(String placementId) {
        this.placementId = placementId;
    }

    // Answers later on the main thread, never inside the call.
    public void load(Runnable loaded, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                failed.accept(new AdError("3001", "empty placement id"));
            } else {
                ready = true;
                loaded.run();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    // Uses up the ready ad, or gives null when none is ready.
    public ATAdInfo use() {
        if (!ready) return null;
        ready = false;
        return new ATAdInfo(placementId);
    }
}
