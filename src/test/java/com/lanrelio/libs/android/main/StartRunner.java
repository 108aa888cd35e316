package com.lanrelio.libs.android.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn -B test -Dtest=StartRunner): starts the launcher activity of the
 * manifest as a phone does, agrees to the privacy consent as a user would, follows each screen
 * the app opens up to MainActivity, selects each of its tabs, and saves a picture of every screen
 * it passes into target/screens/. Robolectric's native graphics have no Linux Arm build, so the
 * pictures are painted from the view tree (backgrounds, texts, image bounds).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    private final File dir = new File("target/screens");
    private int count;
    /** A font with Chinese glyphs (Robolectric's font jar has one), else the JDK's default. */
    private static Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    static {
        try (java.io.InputStream in = StartRunner.class.getResourceAsStream("/fonts/DroidSansFallback.ttf")) {
            if (in != null) font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (Exception ignored) {
        }
    }

    @Test
    public void walkTheApp() throws Exception {
        dir.mkdirs();
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = null;
        Deque<Object[]> queue = new ArrayDeque<>();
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
                collect(caller, queue);
            }
            collect(activity, queue);
            if (activity.findViewById(R.id.tab_navigation) != null) {
                main = activity;
            }
        }
        TabLayout tabs = main == null ? null : main.findViewById(R.id.tab_navigation);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            idle(0);
            shot(main.getWindow().getDecorView(), "tab" + i + "_" + tabs.getTabAt(i).getText());
        }
    }

    /** Queues the screens that the activity opened, waiting out the launch timeout if need be. */
    private static void collect(Activity activity, Deque<Object[]> queue) {
        idle(0);
        if (shadowOf(activity).peekNextStartedActivity() == null) {
            idle(3500);
        }
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The system's own screens (e.g. the runtime permission request) aren't the app's.
            if (next.getComponent() != null) queue.add(new Object[]{activity, next});
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle(0);
        Activity activity = controller.get();
        shot(activity.getWindow().getDecorView(), type.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shot(dialog.getWindow().getDecorView(), type.getSimpleName() + "_dialog");
        }
        return activity;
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

    private void shot(View root, String name) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        paint(g, root, 0, 0);
        g.dispose();
        ImageIO.write(image, "png", new File(dir, String.format("%02d_%s.png", ++count, name)));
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
