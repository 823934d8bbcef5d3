/*
 * Robolectric tests for picture viewing and cropping: the swipeable picture pager, the full-screen
 * photo preview dialog, and the crop screen with its double-tap zoom. Each test starts from a
 * reset BackendServer, an empty EntityCache and OfflineImages installed, then opens screens
 * through the OpenScreens rule. The tests drive the main looper themselves, with settle or idle,
 * before reading any result. picture() writes real PNG files, so any code that decodes a path has
 * something to read. The cropping test chains two screens: the publish screen starts the crop
 * screen, and the crop result is handed back to it with receiveResult.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.hyphenate.chatui.widget.photoview.PhotoViewAttacher;
import com.hyphenate.chatui.widget.photoview.custom.PhotoViewHelper;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.ulfybus.EventBus;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.OpenScreens;
import com.welrolix.ui.view.ZoomImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The full-screen picture pager, the photo preview dialog, and cropping a picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageJobsTest {
    /**
     * Every test opens its activities through this rule, passing a class and an intent and getting
     * the started activity back.
     */
    @Rule
    public final OpenScreens screens = new OpenScreens();

    /**
     * Runs before each test: the server is started and then reset, and the entity cache is
     * emptied, so entities cached by an earlier test are not reused.
     */
    @Before
    public void fresh() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        OfflineImages.install();
    }

    /**
     * Makes a width×height ARGB_8888 bitmap filled with green and writes it as a PNG into the app
     * cache dir under name, overwriting any file of that name; for example, picture("cover.png",
     * 600, 400) gives a 600×400 file. The stream is closed by try-with-resources before the file
     * is returned, so the PNG is complete when a reader opens it.
     */
    static File picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void picturePagerFollowsTheSwipesAndClosesWithBack() throws Exception {
        // Three image names are passed, so the indicator counts pages 1 to 3, one above the
        // zero-based pager index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiPicArticleDetailActivity.class)
                .putExtra("EXTRA_IMAGES", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        MultiPicArticleDetailActivity pictures = screens.open(MultiPicArticleDetailActivity.class, intent);
        TextView indicator = (TextView) pictures.findViewById(R.id.indicator);
        assertTrue(indicator.getText().toString().startsWith("1"));
        ((ViewPager) pictures.findViewById(R.id.pager)).setCurrentItem(2);
        // Lets the page change reach the indicator before it is read: setCurrentItem(2) is the
        // third page, so the text must start with "3".
        settle();
        assertTrue(indicator.getText().toString(), indicator.getText().toString().startsWith("3"));
        pictures.findViewById(R.id.back).performClick();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void photoPreviewOpensFullScreenAtTheChosenPhotoAndATapClosesIt() throws Exception {
        // Two real 40×30 files, because the preview decodes the paths it is given.
        List<String> photos = Arrays.asList(picture("p1.png", 40, 30).getPath(), picture("p2.png", 40, 30).getPath());
        // An activity is opened first, since previewPhotoInDialog takes no context of its own.
        screens.open(MultiPicArticleDetailActivity.class, new Intent().putExtra("EXTRA_IMAGES", new ArrayList<>(photos)));
        PhotoViewHelper.previewPhotoInDialog(photos, 1);
        settle();
        // The preview shows as a dialog, and Robolectric keeps track of the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.phtot_view_view_pager);
        // One page per path in the list, with the pager starting on index 1, the one passed to
        // previewPhotoInDialog.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A tap on the photo reaches the pager's tap listener, which closes the dialog.
        ((PhotoViewAttacher.OnViewTapListener) pager.getAdapter()).onViewTap(pager, 1, 1);
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pictureOfANewPgsIsCroppedToTheFrameAndBecomesItsCover() throws Exception {
        // Storage is mounted here; croppingWithoutMountedStorageKeepsTheCropScreenOpen shows the
        // same click doing nothing when it is not.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new AccountApi().login("13800000001", "123456");
        Intent intent = new Intent().putExtra("shop_id", "1").putExtra("shop_name", "张农果园");
        PublishPgsActivity publish = screens.open(PublishPgsActivity.class, intent);
        MediaItem cover = new MediaItem(1, "cover", picture("cover.png", 600, 400).getPath(), 0);
        // Posting a PickResultEvent with one item plays the picker's answer, and the publish
        // screen reacts by starting CropPicActivity with the frame height as the "height" extra.
        EventBus.getDefault().post(new MultiMediaPickerActivity.PickResultEvent(1, Collections.singletonList(cover), 0));
        settle();
        Intent cropIntent = nextStarted(publish);
        assertEquals(CropPicActivity.class.getName(), cropIntent.getComponent().getClassName());
        int frameHeight = cropIntent.getIntExtra("height", 0);
        CropPicActivity crop = screens.open(CropPicActivity.class, cropIntent);
        settle();
        crop.findViewById(R.id.crop).performClick();
        // Butterknife takes one click per main-loop turn: let it take clicks again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        Intent result = shadowOf(crop).getResultIntent();
        MediaItem cropped = (MediaItem) result.getSerializableExtra("image");
        Bitmap saved = BitmapFactory.decodeFile(cropped.getPath());
        // The saved file is exactly the frame's height tall.
        assertEquals(frameHeight, saved.getHeight());
        // The width is the clip layout's width less a 20 dp margin on each side, rounded to
        // pixels: at density 1.5 a 20 dp margin is 30 px, so a 480 px layout gives 480 − 60 = 420.
        assertEquals(crop.clipLayout.getWidth() - 2 * Math.round(20 * crop.getResources().getDisplayMetrics().density), saved.getWidth());

        // Hands the crop screen's result to the publish screen as RESULT_OK for the intent that
        // started it, which makes the cover image view visible.
        shadowOf(publish).receiveResult(cropIntent, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void croppingWithoutMountedStorageKeepsTheCropScreenOpen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MediaItem picture = new MediaItem(1, "p", picture("unmounted.png", 600, 400).getPath(), 0);
        CropPicActivity crop = screens.open(CropPicActivity.class, new Intent().putExtra("image", picture).putExtra("height", 200));
        settle();
        crop.findViewById(R.id.crop).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With storage unmounted, the crop click neither finishes the screen nor sets a result
        // intent.
        assertFalse(crop.isFinishing());
        assertEquals(null, shadowOf(crop).getResultIntent());
    }

    /**
     * Sends one tap at (100, 100): an ACTION_DOWN, then an ACTION_UP 50 ms later that shares the
     * same downTime, so the two events form a single gesture.
     */
    static void tap(View view, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void doubleTapZoomsThePictureInTheCropFrameAndADoubleTapMoreZoomsBackOut() throws Exception {
        MediaItem picture = new MediaItem(1, "p", picture("zoom.png", 600, 400).getPath(), 0);
        CropPicActivity crop = screens.open(CropPicActivity.class, new Intent().putExtra("image", picture).putExtra("height", 200));
        settle();
        // The zoomable picture is the clip layout's first child; fitted is its scale after it has
        // been fitted into the frame.
        ZoomImageView zoom = (ZoomImageView) crop.clipLayout.getChildAt(0);
        float fitted = zoom.getScale();
        long now = android.os.SystemClock.uptimeMillis();
        tap(zoom, now);
        // The second tap comes down 100 ms after the first, inside the platform's double-tap
        // timeout, so the pair counts as a double tap.
        tap(zoom, now + 100);
        // Two seconds of looper time let the animated zoom run to its end before the scale is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(2 * fitted, zoom.getScale(), 0.01f);
        now = android.os.SystemClock.uptimeMillis();
        tap(zoom, now);
        tap(zoom, now + 100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(fitted, zoom.getScale(), 0.01f);
    }
}
