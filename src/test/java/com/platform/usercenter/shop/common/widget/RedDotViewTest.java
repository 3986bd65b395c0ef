/*
 * Checks two behaviours of the shop RedDotView under Robolectric with native graphics. A dot bound
 * by node name alone must stop observing that node once it is removed from its parent. A dot whose
 * node carries a PNG file URI must set the decoded BitmapDrawable as its background on the main
 * looper's thread. Both tests go through the RedDotManager singleton, so each uses its own node
 * name to keep one test's observers out of the other's.
 */
package com.platform.usercenter.shop.common.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The shop red dot lets go of its node when it leaves the window, and sets its loaded image on the main thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedDotViewTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh, set-up activity
     * to host its dot.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void aDotBoundWithoutOwnerStopsObservingWhenDetached() {
        RedDotView dot = new RedDotView(activity);
        activity.setContentView(dot);
        dot.bindNode("shopDetached");
        ((ViewGroup) dot.getParent()).removeView(dot);
        // register on this name gives back the observable that bindNode subscribed the dot to; if
        // any observer is left, removing the view did not drop the subscription.
        assertFalse(RedDotManager.getInstance().register("shopDetached").hasObservers());
    }

    @Test
    public void anImageDotSetsItsBackgroundOnTheMainThread() throws Exception {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the store's start does
        File png = new File(activity.getCacheDir(), "shop_dot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 ARGB bitmap compressed to PNG gives the loader a real, decodable file in the
            // cache directory.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RedDotNode node = RedDotManager.getInstance().getRedDotNode("shopImage");
        node.redDotState = RedDotState.SHOWED;
        node.redDotInfo.displayStyle = 4;
        node.redDotInfo.content = Uri.fromFile(png).toString();
        AtomicReference<Thread> setOn = new AtomicReference<>();
        // The override records the first thread that sets a BitmapDrawable; compareAndSet keeps
        // that first thread even if later calls come from elsewhere.
        RedDotView dot = new RedDotView(activity) {
            @Override
            public void setBackground(Drawable background) {
                if (background instanceof BitmapDrawable) {
                    setOn.compareAndSet(null, Thread.currentThread());
                }
                super.setBackground(background);
            }
        };
        activity.setContentView(dot);
        // The user property is set only around binding and cleared in finally, so it cannot carry
        // over into other tests in the same JVM.
        System.setProperty(AccountAgent.USER_PROPERTY, "alice");
        try {
            dot.bindNode("shopImage");
            // Waits for a BitmapDrawable background to be recorded, with a 5000 ms limit.
            LocalAnswerServer.settleUntil(5_000, () -> setOn.get() != null);
        } finally {
            System.clearProperty(AccountAgent.USER_PROPERTY);
        }
        assertSame(Looper.getMainLooper().getThread(), setOn.get());
    }
}
