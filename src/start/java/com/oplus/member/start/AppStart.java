package com.oplus.member.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (README, "Start"). Robolectric is the app's host here: it creates the manifest's Application
 * and this class sends one intent, as a launcher, another app or a link does, then acts as the system does for
 * the app's own starts: each activity the app starts is resolved through the manifest and launched, and one that
 * finishes goes. After each step the main looper runs (its clock moving on) and the app's background threads get
 * time, until the windows stop changing (or --wait seconds pass); then the view tree of the shown windows is
 * printed and a PNG of them written. It is no test and creates nothing the program creates itself.
 *
 * Arguments: [TARGET] [--extra KEY=VALUE | --extra-int KEY=NUMBER]... [--wait SECONDS] then, in order, [--tap TEXT-or-ID | --back | --open TARGET]...
 * TARGET: none (the launcher intent), a URI with a scheme (ACTION_VIEW), an ARouter path (/group/page, through
 * the app's router), or an activity's class name (an explicit intent; --extra adds string extras, --extra-int int ones). --open sends
 * another target later in the run (after consent, say), as a link or another app does; extras after it go with it.
 */
public final class AppStart {

    private static final String ARGS = "appstart.args";

    public static void main(String[] args) {
        System.setProperty(ARGS, String.join("\n", args));
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public static class Session {

        private final Application app = RuntimeEnvironment.getApplication();
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private long waitMillis = 20_000;
        private int shots;

        /** A step after the start: a tap, a back or an open, with the extras that go with an open. */
        private record Step(String kind, String arg, Intent extras) {
        }

        @Test
        public void run() throws Exception {
            String joined = System.getProperty(ARGS, "");
            List<String> args = new ArrayList<>(joined.isEmpty() ? List.of() : Arrays.asList(joined.split("\n")));
            // Frames (animations) follow the clock the settle moves on, one each 16 ms, as on a device.
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.out.println("!! uncaught exception on thread \"" + thread.getName() + "\":");
                e.printStackTrace(System.out);
            });
            String target = null;
            Intent extras = new Intent();
            // --extra and --extra-int go with the target before them: the start target, or the last --open.
            Intent current = extras;
            List<Step> steps = new ArrayList<>();
            for (int i = 0; i < args.size(); i++) {
                String a = args.get(i);
                if (a.equals("--wait")) {
                    waitMillis = (long) (Double.parseDouble(args.get(++i)) * 1000);
                } else if (a.equals("--extra")) {
                    String[] kv = args.get(++i).split("=", 2);
                    current.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                } else if (a.equals("--extra-int")) {
                    String[] kv = args.get(++i).split("=", 2);
                    current.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else if (a.equals("--tap")) {
                    steps.add(new Step("tap", args.get(++i), null));
                } else if (a.equals("--back")) {
                    steps.add(new Step("back", null, null));
                } else if (a.equals("--open")) {
                    current = new Intent();
                    steps.add(new Step("open", args.get(++i), current));
                } else if (target == null) {
                    target = a;
                } else {
                    throw new IllegalArgumentException("unknown argument: " + a);
                }
            }
            // As Android does at process start: the manifest's content providers are created. The device has room in
            // its storage, its Settings app has the storage and system update screens (the device page's cards open
            // them), and the vendor's battery app, whose service the device page binds, is not on it.
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
            ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 100_000, 100_000, 100_000);
            for (String action : new String[] {Settings.ACTION_INTERNAL_STORAGE_SETTINGS, "android.settings.SYSTEM_UPDATE_SETTINGS"}) {
                ResolveInfo settings = new ResolveInfo();
                settings.activityInfo = new ActivityInfo();
                settings.activityInfo.packageName = "com.android.settings";
                settings.activityInfo.name = "com.android.settings.Settings";
                shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), settings);
            }
            shadowOf(app).declareActionUnbindable("com.oplus.battery.RemoteClientService");
            send(target, extras);
            settleAndShow("start " + (target == null ? "(launcher)" : target));
            for (Step step : steps) {
                if (stack.isEmpty() && !step.kind().equals("open")) {
                    System.out.println("no window is left");
                    return;
                }
                if (step.kind().equals("tap")) {
                    tap(step.arg());
                } else if (step.kind().equals("open")) {
                    send(step.arg(), step.extras());
                } else {
                    back();
                }
                settleAndShow(step.kind() + (step.arg() == null ? "" : " " + step.arg()));
            }
        }

        private void send(String target, Intent extras) {
            Intent intent;
            if (target == null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            } else if (target.startsWith("/")) {
                Object page = ARouter.getInstance().build(target).with(extras.getExtras()).navigation(app, new NavCallback() {
                    @Override
                    public void onLost(Postcard postcard) {
                        System.out.println("-> the router has no route " + target + " (yet: a part's routes load with its start)");
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
                if (page != null) {
                    System.out.println("route " + target + " is no activity: it gives " + page.getClass().getName());
                }
                return; // the activity the router starts is launched as the app's own starts are
            } else if (target.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target)).addCategory(Intent.CATEGORY_BROWSABLE);
            } else {
                String name = target.contains("/") ? target.substring(target.indexOf('/') + 1) : target;
                intent = new Intent().setClassName(app.getPackageName(), name.startsWith(".") ? app.getPackageName() + name : name);
            }
            intent.putExtras(extras);
            launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /** As the system does: the manifest decides which activity takes the intent. */
        private void launch(Intent intent) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("-> no activity of the app's manifest takes " + intent
                        + (info == null ? "" : " (another app's " + info.activityInfo.name + " would)"));
                return;
            }
            ActivityInfo activity = info.activityInfo;
            System.out.println("-> launch " + activity.name + " for " + intent);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity.name);
                intent.setComponent(new ComponentName(activity.packageName, activity.name));
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).pause();
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
                stack.add(controller);
                controller.setup();
                if (stack.size() > 1) {
                    stack.get(stack.size() - 2).stop();
                }
            } catch (ClassNotFoundException e) {
                System.out.println("   its class is not in the build: " + activity.name);
            }
        }

        /** Launches what the app started since the last look, and lets finished activities go. */
        private boolean follow() {
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    System.out.println("-> finished " + controller.get().getClass().getName());
                    boolean top = i == stack.size() - 1;
                    stack.remove(i);
                    if (top && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    controller.pause().stop().destroy();
                    changed = true;
                }
            }
            return changed;
        }

        private void settleAndShow(String what) throws Exception {
            long end = System.currentTimeMillis() + waitMillis;
            String last = "";
            int stable = 0;
            while (System.currentTimeMillis() < end && stable < 12) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                drawWindows();
                boolean changed = follow();
                // The background threads get 40 ms; the main looper runs in short slices meanwhile, so that a
                // main-thread post is handled as soon as it comes, as on a device, not behind what came later.
                long slice = System.currentTimeMillis() + 40;
                while (System.currentTimeMillis() < slice) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(2);
                }
                String now = tree();
                stable = !changed && now.equals(last) && shadowOf(Looper.getMainLooper()).isIdle() ? stable + 1 : 0;
                last = now;
            }
            System.out.println();
            System.out.println("== after " + what + (stable < 12 ? " (not settled in " + waitMillis / 1000.0 + " s)" : ""));
            System.out.print(last);
            System.out.println("== screenshot: " + screenshot().getAbsolutePath());
        }

        /** The windows of the top activity and those shown over it (dialogs, pop-ups), bottom first. */
        @SuppressWarnings("unchecked")
        private List<View> windows() throws Exception {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) field.get(global));
            List<View> shown = new ArrayList<>();
            if (stack.isEmpty()) {
                return shown;
            }
            Activity top = stack.get(stack.size() - 1).get();
            shown.add(top.getWindow().getDecorView());
            for (View root : all) {
                if (root != shown.get(0) && owner(root.getContext()) == top && root.getVisibility() == View.VISIBLE
                        && root.isAttachedToWindow()) {
                    shown.add(root);
                }
            }
            return shown;
        }

        private static Activity owner(Context context) {
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context instanceof Activity ? (Activity) context : null;
        }

        private String tree() throws Exception {
            StringBuilder out = new StringBuilder();
            List<View> windows = windows();
            for (int i = 0; i < windows.size(); i++) {
                out.append("window ").append(i + 1).append(i == 0 ? " (" + stack.get(stack.size() - 1).get().getClass().getName() + ")" : "")
                        .append('\n');
                print(windows.get(i), 1, out);
            }
            return out.toString();
        }

        private void print(View view, int depth, StringBuilder out) {
            if (!view.isShown()) {
                return;
            }
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            String id = idName(view);
            if (id != null) {
                out.append(" #").append(id);
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
            }
            out.append('\n');
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), depth + 1, out);
                }
            }
        }

        private static String idName(View view) {
            if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
                return null;
            }
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        /**
         * Draws the shown windows, bottom first, as a device's frame does: at the clock's time, so that view animations
         * move on and end (the host has no surface that would draw them).
         */
        private Bitmap drawWindows() throws Exception {
            List<View> windows = windows();
            View base = windows.isEmpty() ? null : windows.get(0);
            int width = base == null || base.getWidth() == 0 ? 1 : base.getWidth();
            int height = base == null || base.getHeight() == 0 ? 1 : base.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            for (View window : windows) {
                Object info = attachInfo.get(window);
                if (info != null) {
                    Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
                    drawingTime.setAccessible(true);
                    drawingTime.setLong(info, SystemClock.uptimeMillis());
                }
                if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                    if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                    }
                }
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
            }
            return bitmap;
        }

        private File screenshot() throws Exception {
            Bitmap bitmap = drawWindows();
            File file = new File("target/start/screen-" + (shots++) + ".png").getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            return file;
        }

        /** Taps the topmost shown view whose id name or text is the given one (else whose text contains it). */
        private void tap(String what) throws Exception {
            List<View> windows = windows();
            View found = null;
            for (int exact = 1; exact >= 0 && found == null; exact--) {
                for (int i = windows.size() - 1; i >= 0 && found == null; i--) {
                    found = find(windows.get(i), what, exact == 1);
                }
            }
            if (found == null) {
                System.out.println("-> tap " + what + ": no shown view has that id or text");
                return;
            }
            View target = found;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (!target.isClickable()) {
                target = found;
            }
            System.out.println("-> tap " + what + ": " + found.getClass().getSimpleName()
                    + (target == found ? "" : " in " + target.getClass().getSimpleName()) + ", handled: " + target.performClick());
        }

        private View find(View view, String what, boolean exact) {
            if (!view.isShown()) {
                return null;
            }
            String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : null;
            if (what.equals(idName(view)) || (text != null && (exact ? text.equals(what)
                    : text.toLowerCase().contains(what.toLowerCase())))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View found = find(group.getChildAt(i), what, exact);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** The back key goes to the topmost window, as the system sends it. */
        private void back() throws Exception {
            List<View> windows = windows();
            View top = windows.get(windows.size() - 1);
            System.out.println("-> back to " + (windows.size() > 1 ? "the window over the activity" : "the activity"));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }
}
