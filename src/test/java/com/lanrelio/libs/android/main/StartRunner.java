package com.lanrelio.libs.android.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alipay.deviceid.module.support.PrivacySettings;
import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.account.TestAccounts;
import com.lanrelio.libs.android.main.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The README's start command (mvn -B test -Dtest=StartRunner): starts the launcher activity of the
 * manifest as a phone does, agrees to the privacy consent by touch and allows the permission requests
 * as a user would, lets the advert run out, reads the guide, touches each tab of MainActivity, and
 * saves a picture of every screen it passes into target/screens/, drawn by Robolectric's native
 * graphics on a phone of 360 by 740 dp. The server answers on other threads in real time: each screen
 * is waited for until the server has answered and the screen no longer changes. The run fails when
 * the launch doesn't reach MainActivity, or when a control that a screen shows is 0 px, off the
 * screen or not reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /** A frame's time on the looper's clock: layouts wait for the next frame. */
    private static final long FRAME = 17;
    private final File dir = new File("target/screens");
    private int count;
    /** The screens opened and not yet walked, each with the one that opened it. */
    private final Deque<Object[]> queue = new ArrayDeque<>();
    private final List<Activity> walked = new ArrayList<>();
    /** The controls found unusable on the way, one line each. */
    private final List<String> faults = new ArrayList<>();

    /**
     * A first run: the consent is kept in one process-wide store (see StartFlowTest). Frames come
     * as the clock moves on, as a phone's display gives them, so that a screen that holds its first
     * drawing (WelcomeActivity, till the consent) doesn't draw again and again at one instant.
     */
    @Before
    public void firstRun() {
        ShadowChoreographer.setPaused(true);
        PrivacySettings.setAgreed(false);
        TestAccounts.INSTANCE.recordActivities();
    }

    @Test
    public void walkTheApp() {
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = null;
        queue.add(new Object[]{null, launch});
        for (int step = 0; step < 12 && !queue.isEmpty(); step++) {
            Object[] item = queue.poll();
            Activity caller = (Activity) item[0];
            Intent intent = (Intent) item[1];
            Activity activity = start(intent);
            touchInDialog("同意");
            if (activity.isFinishing() && caller != null) {
                shadowOf(caller).receiveResult(intent, shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
                follow(caller);
            } else if (activity instanceof SplashActivity) {
                readGuide((SplashActivity) activity);
            } else if (activity instanceof MainActivity) {
                main = (MainActivity) activity;
            } else {
                follow(activity);
            }
        }
        assertNotNull("the launch reaches MainActivity", main);
        TabLayout tabs = main.findViewById(R.id.tab_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            touch(main.getWindow().getDecorView(), tabs.getTabAt(i).view);
            assertTrue("the touched tab is selected", tabs.getTabAt(i).isSelected());
            settle(main);
            shot(main.getWindow().getDecorView(), "tab" + i + "_" + tabs.getTabAt(i).getText());
        }
        touch(main.getWindow().getDecorView(), main.findViewById(R.id.rl_mine_unlogin)); // 我的's 登录/注册
        settle(main);
        assertTrue("登录/注册 opens the sign-in", !queue.isEmpty());
        for (Object[] item : new ArrayList<>(queue)) start((Intent) item[1]);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Runs the activity until it opens its next screens or closes, a frame at a time on the looper's
     * clock; while an advert counts down, a second at a time.
     */
    private void follow(Activity activity) {
        boolean[] advert = {false};
        TestAccounts.INSTANCE.idleUntil(30_000L, () -> {
            View countdown = activity.findViewById(R.id.tv_countdown);
            if (countdown != null && countdown.isShown()) {
                idle(advert[0] ? 1000 : FRAME);
                if (!advert[0]) shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "_advert");
                advert[0] = true;
            } else {
                idle(FRAME);
            }
            drain(activity);
            return !queue.isEmpty() || activity.isFinishing();
        });
    }

    /** Waits until the server has answered all it was asked and the screen stays the same for 25 frames. */
    private void settle(Activity activity) {
        String[] last = {""};
        int[] same = {0};
        TestAccounts.INSTANCE.idleUntil(20_000L, () -> {
            idle(FRAME);
            drain(activity);
            String now = signature(activity.getWindow().getDecorView());
            same[0] = now.equals(last[0]) && server().busy() == 0 ? same[0] + 1 : 0;
            last[0] = now;
            return same[0] >= 25;
        });
    }

    private static ApiServer server() {
        try {
            return ApiServer.shared();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** What a picture would show: the shown views, their sizes, texts and images. */
    private static String signature(View view) {
        if (!view.isShown()) return "";
        StringBuilder b = new StringBuilder(view.getClass().getSimpleName()).append(view.getWidth()).append(',');
        if (view instanceof TextView) b.append(((TextView) view).getText());
        if (view instanceof android.widget.ImageView) b.append(((android.widget.ImageView) view).getDrawable() != null);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(signature(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** The guide: each page, then a touch on the last one, as a user reads it. */
    private void readGuide(SplashActivity guide) {
        ViewPager pages = guide.findViewById(R.id.vp_splash);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            idle(FRAME);
            shot(guide.getWindow().getDecorView(), "SplashActivity_page" + (i + 1));
        }
        View page = guide.getWindow().getDecorView();
        touch(page, hit(page, page.getWidth() / 2f, page.getHeight() / 2f));
        assertTrue("the guide closes on its last page", guide.isFinishing());
    }

    /**
     * Takes the screens the app opened while the opener showed (Robolectric keeps one list for all):
     * its own are queued, the system's permission request is answered as a user allows it.
     */
    private void drain(Activity opener) {
        Deque<Intent> started = new ArrayDeque<>();
        for (Intent next; (next = shadowOf(opener).getNextStartedActivity()) != null; ) {
            started.push(next); // the newest comes first
        }
        for (Intent next : started) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allow(next);
            } else if (next.getComponent() != null) {
                queue.add(new Object[]{opener, next});
            }
        }
    }

    /** Grants the permissions and answers the screen that asked, as the system does. */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(names);
        Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        for (int i = walked.size() - 1; i >= 0; i--) {
            ShadowActivity.PermissionsRequest asked = shadowOf(walked.get(i)).getLastRequestedPermission();
            if (asked != null && Arrays.equals(asked.requestedPermissions, names)) {
                shadowOf(walked.get(i)).receiveResult(request, Activity.RESULT_OK, result);
                return;
            }
        }
    }

    /** Starts the screen, waits for it, and takes its picture and that of a dialog it shows. */
    private Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        walked.add(activity);
        settle(activity);
        shot(activity.getWindow().getDecorView(), type.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity) {
            shot(dialog.getWindow().getDecorView(), type.getSimpleName() + "_dialog");
        }
        return activity;
    }

    /** The activity a dialog shows over: its context, unwrapped. */
    private static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void touchInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return;
        View button = findText(dialog.getWindow().getDecorView(), text);
        if (button != null) touch(dialog.getWindow().getDecorView(), button);
    }

    /** A touch at the centre of the control, through the window as a finger gives it. */
    private static void touch(View root, View control) {
        Rect shown = new Rect();
        assertTrue(name(control) + " is on the screen", control.getGlobalVisibleRect(shown));
        assertTrue(name(control) + " is reached by a touch", reaches(hit(root, shown.exactCenterX(), shown.exactCenterY()), control));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        idle(FRAME); // what the touch posts runs after the next frame's layout
    }

    /**
     * Each control the screen shows (a view that takes clicks) has a size, and one that no scrolling
     * list or page holds lies on the screen; each is reached by a touch at the centre of its shown part.
     */
    private void checkControls(View root, View view, String screen) {
        if (!view.isShown()) return;
        if (view.isClickable()) {
            String control = screen + ": " + name(view);
            Rect shown = new Rect();
            boolean visible = view.getGlobalVisibleRect(shown);
            boolean whole = visible && shown.width() == view.getWidth() && shown.height() == view.getHeight();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(control + " is 0 px");
            } else if (!whole && !scrolled(view)) {
                faults.add(control + " lies off the screen at " + shown);
            } else if (visible) {
                View touched = hit(root, shown.exactCenterX(), shown.exactCenterY());
                if (!reaches(touched, view)) faults.add(control + " is covered by " + name(touched));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(root, ((ViewGroup) view).getChildAt(i), screen);
        }
    }

    /** Whether a list, a page or a scrolling view holds the view, which may lie beyond it till scrolled. */
    private static boolean scrolled(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView
                    || p instanceof androidx.core.widget.NestedScrollView || p instanceof androidx.recyclerview.widget.RecyclerView
                    || p instanceof ViewPager || p instanceof android.widget.AbsListView) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at (x, y) of the window goes to: the topmost that takes clicks, as dispatch finds it. */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort(Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                View found = hit(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean reaches(View hit, View control) {
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return true;
        }
        return false;
    }

    /** Each shown view's size and place on the screen, one line each, indented by its depth. */
    private static void describe(View view, String indent, StringBuilder out) {
        if (!view.isShown()) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        out.append(indent).append(name(view)).append(' ').append(view.getWidth()).append('x').append(view.getHeight())
                .append(" at ").append(at[0]).append(',').append(at[1]).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        String id = view.getId() == View.NO_ID || (view.getId() & 0xff000000) == 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void shot(View root, String name) {
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree);
        Bitmap image = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(image));
        String file = String.format("%02d_%s", ++count, name);
        try (FileOutputStream text = new FileOutputStream(new File(dir, file + ".txt"));
             FileOutputStream picture = new FileOutputStream(new File(dir, file + ".png"))) {
            text.write(tree.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            image.compress(Bitmap.CompressFormat.PNG, 100, picture);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        checkControls(root, root, name);
    }
}
