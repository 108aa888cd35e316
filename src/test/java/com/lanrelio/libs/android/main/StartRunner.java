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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alipay.deviceid.module.support.PrivacySettings;
import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.account.TestAccounts;
import com.lanrelio.libs.android.main.splash.SplashActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The README's start command (mvn -B test -Dtest=StartRunner): starts the launcher activity of the
 * manifest as a phone does, agrees to the privacy consent and allows the permission requests as a
 * user would, lets the advert run out, reads the guide, selects each tab of MainActivity, and saves
 * a picture of every screen it passes into target/screens/. The server answers on other threads in
 * real time: each screen is waited for until the server has answered and the screen no longer
 * changes. The run fails when the launch doesn't reach MainActivity. Robolectric's native graphics
 * have no Linux Arm build, so the pictures are painted from the view tree (backgrounds, texts, image
 * bounds), on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StartRunner {

    /** A frame's time on the looper's clock: layouts wait for the next frame. */
    private static final long FRAME = 17;
    private final File dir = new File("target/screens");
    private int count;
    /** The screens opened and not yet walked, each with the one that opened it. */
    private final Deque<Object[]> queue = new ArrayDeque<>();
    private final List<Activity> walked = new ArrayList<>();
    /** A font with Chinese glyphs (Robolectric's font jar has one), else the JDK's default. */
    private static Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    static {
        try (java.io.InputStream in = StartRunner.class.getResourceAsStream("/fonts/DroidSansFallback.ttf")) {
            if (in != null) font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (Exception ignored) {
        }
    }

    /** A first run: the consent is kept in one process-wide store (see StartFlowTest). */
    @Before
    public void firstRun() {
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
            if (clickInDialog("同意")) {
                idle(0);
            }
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
            tabs.getTabAt(i).select();
            settle(main);
            shot(main.getWindow().getDecorView(), "tab" + i + "_" + tabs.getTabAt(i).getText());
        }
    }

    /**
     * Runs the activity until it opens its next screens or closes. An advert counts down on the
     * looper's clock, which runs on while one shows; until then only the server's answers move on.
     */
    private void follow(Activity activity) {
        boolean[] advert = {false};
        TestAccounts.INSTANCE.idleUntil(30_000L, () -> {
            View countdown = activity.findViewById(R.id.tv_countdown);
            if (countdown != null && countdown.isShown()) {
                idle(advert[0] ? 1000 : FRAME);
                if (!advert[0]) shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "_advert");
                advert[0] = true;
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

    /** The guide: each page, then a tap on the last one, as a user reads it. */
    private void readGuide(SplashActivity guide) {
        ViewPager pages = guide.findViewById(R.id.vp_splash);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            idle(FRAME);
            shot(guide.getWindow().getDecorView(), "SplashActivity_page" + (i + 1));
        }
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).performClick();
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

    private boolean clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        View button = findText(dialog.getWindow().getDecorView(), text);
        return button != null && button.performClick();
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
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        paint(g, root, 0, 0);
        g.dispose();
        try {
            ImageIO.write(image, "png", new File(dir, String.format("%02d_%s.png", ++count, name)));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static void paint(Graphics2D g, View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return;
        x += view.getLeft() - view.getScrollX();
        y += view.getTop() - view.getScrollY();
        int fill = colorOf(view.getBackground());
        if (fill != 0) {
            g.setColor(new Color(fill, true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof android.widget.ImageView) {
            int c = colorOf(((android.widget.ImageView) view).getDrawable());
            g.setColor(c != 0 ? new Color(c, true) : Color.LIGHT_GRAY);
            g.fillRect(x + 2, y + 2, view.getWidth() - 4, view.getHeight() - 4);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            Font latin = new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, (int) text.getTextSize()));
            int line = (int) (text.getTextSize() * 1.2f), top = y + text.getPaddingTop() + line;
            for (String s : text.getText().toString().split("\n")) {
                g.setFont(latin.canDisplayUpTo(s) < 0 ? latin : font.deriveFont(Math.max(8f, text.getTextSize())));
                g.drawString(s, x + text.getPaddingLeft(), top);
                top += line;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(g, group.getChildAt(i), x, y);
            }
        }
    }

    private static int colorOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) return ((ColorDrawable) drawable).getColor();
        if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            return ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        return 0;
    }
}
