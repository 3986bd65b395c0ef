// Stand-in for the store video player module's view holder (not served): puts the player's surface, a
// platform VideoView, where the given ViewStub stands (the stub's layout params and inflated id), for
// VideoPlayerView.setPlayerView.
package com.heytap.store.platform.videoplayer.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.VideoView;

public class VideoPlayerViewWrapper {

    private View view;

    public void viewStubInflate(ViewStub viewStub) {
        if (viewStub == null || !(viewStub.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) viewStub.getParent();
        int index = parent.indexOfChild(viewStub);
        VideoView videoView = new VideoView(viewStub.getContext());
        videoView.setId(viewStub.getInflatedId() != View.NO_ID ? viewStub.getInflatedId() : viewStub.getId());
        ViewGroup.LayoutParams params = viewStub.getLayoutParams();
        parent.removeViewInLayout(viewStub);
        if (params != null) {
            parent.addView(videoView, index, params);
        } else {
            parent.addView(videoView, index);
        }
        view = videoView;
    }

    public View getView() {
        return view;
    }
}
