/*
 * Writes a small PNG into the activity's cache and shows a poster share dialog. It points the
 * dialog at that file's URI and waits until the poster view has a width. It then taps the WeChat
 * slot and checks that the ShareBean handed to the share callback carries a bitmap. The callback
 * appends each bean it receives to a list, so the first entry comes from that tap.
 */
package com.heytap.store.platform.share;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.heytap.store.platform.share.bean.ShareBean;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;
import com.platform.usercenter.LocalAnswerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A poster given as an image link goes out with that image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterShareDialogTest {

    @Test
    public void linkedPosterIsSharedWithItsImage() throws Exception {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the store's start does
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File png = new File(activity.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Builds a 40 by 60 ARGB bitmap and compresses it at quality 100. NATIVE graphics mode
            // lets the bitmap encode real pixels, so the image loader has an actual PNG to decode.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PosterShareDialog dialog = new PosterShareDialog(activity, false);
        List<ShareBean> shared = new ArrayList<>();
        dialog.setOnShareClick((platform, bean) -> shared.add(bean));
        dialog.show();
        dialog.updatePoster(Uri.fromFile(png).toString());
        ImageView poster = dialog.findViewById(R.id.iv_product_poster);
        // Waits up to 5,000 ms for the poster view to gain a width. The click below needs the
        // loaded poster in place, so it must come after this wait.
        LocalAnswerServer.settleUntil(5_000, () -> poster.getWidth() != 0); // Glide loads off the main thread

        dialog.findViewById(R.id.share_weixin_view).performClick();
        // If the click never reached the callback, the list is empty and get(0) throws before the
        // assert runs.
        assertNotNull(shared.get(0).getImgBitmap());
    }
}
