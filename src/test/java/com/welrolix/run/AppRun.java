/*
 * Launches the app under Robolectric much as a device would. It starts BackendServer, resolves the
 * package's LAUNCHER activity through the PackageManager, and sets that activity up, then prints
 * its view tree and saves a PNG of it. If the launched screen holds the guide pager, the run jumps
 * to its third page and taps the start view. It then builds the activity that tap started and
 * prints and screenshots that too. settle() drains the main looper between steps so posted work
 * lands before views are read or drawn.
 */
package com.welrolix.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** "Runs the app": starts the manifest's Application, finds the LAUNCHER activity, shows it, screenshots it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
  @Test public void run() throws Exception {
    System.out.println("Backend: " + BackendServer.start());
    System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
    // queryIntentActivities returns the manifest entries matching the launcher intent. When none
    // matches, the run prints null and ends without failing.
    String cls = found.isEmpty() ? null : found.get(0).activityInfo.name;
    System.out.println("Launcher activity: " + cls);
    if (cls == null) {
      return;
    }
    @SuppressWarnings("unchecked")
    Class<? extends Activity> ac = (Class<? extends Activity>) Class.forName(cls);
    // setup() drives the activity through create, start and resume and makes its window visible,
    // so the decor view has a size for dump and screenshot.
    Activity a = Robolectric.buildActivity(ac, launch).setup().get();
    settle();
    dump(a.getWindow().getDecorView(), "");
    screenshot(a, "guide.png");
    // The guide's last page holds the start button; it opens the main screen.
    android.support.v4.view.ViewPager pager = a.findViewById(com.welrolix.R.id.viewPageVP);
    if (pager != null) {
      // Item 2 is the third page, counting from zero; passing false skips the scroll animation so
      // the page is in place after one settle.
      pager.setCurrentItem(2, false);
      settle();
      a.findViewById(com.welrolix.R.id.startTV).performClick();
      // Pops the intent recorded by the click. If the click started nothing this is null, and
      // reading its component throws.
      Intent next = shadowOf(a).getNextStartedActivity();
      System.out.println("Started: " + next.getComponent().getClassName());
      @SuppressWarnings("unchecked")
      Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      a = Robolectric.buildActivity(nc, next).setup().get();
      settle();
      dump(a.getWindow().getDecorView(), "");
      screenshot(a, "main.png");
    }
  }

  /**
   * Always runs 200 rounds of a 10 ms sleep plus a main-looper idle, about 2 s, with no exit
   * condition. This gives background work time to post its results.
   */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static void screenshot(Activity a, String name) throws Exception {
    View root = a.getWindow().getDecorView();
    // Sized from the decor view's laid-out width and height; createBitmap throws if either is
    // zero, so the activity must be visible and laid out first.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // Only the parent directory of the app.screenshot property is used, defaulting to
    // target/screenshots. The file name comes from the caller, so guide.png and main.png land side
    // by side.
    File out = new File(new File(System.getProperty("app.screenshot", "target/screenshots/main.png")).getParentFile(), name);
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    // TextViews also print their text in quotes. The recursion below adds two spaces of indent per
    // level of nesting.
    String extra = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + extra);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
