/*
 * Drives four profile screens against the local backend and checks both what they show and what
 * the backend tables hold afterwards. Each test logs in through AccountApi and builds its screens
 * through open(), which records every controller so that leaveTheBus can tear them down and then
 * run the main looper's leftover work. A hand-off between screens is played by hand: the test
 * reads the intent a click started, builds that screen itself, and feeds the child's result back
 * with receiveResult. Waiting goes through settleUntil, which polls until a backend row or a shown
 * text matches.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.SellerJobsTest.settleUntil;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My profile's intro and album, a new app ID, a user with no notes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileLeftoversTest {

    /** Screens this test opened: destroyed at its end (they listen on the default bus). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Records the controller before returning, so that every screen a test reaches is torn down in
     * leaveTheBus even when a later assertion fails.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void freshServer() throws Exception {
        // Order matters: replies still due to earlier tests are drained before the data is reset,
        // so they cannot land on this test's data, and the entity cache is cleared last so that no
        // entity cached earlier hides the reset rows.
        BackendServer.start();
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
    }

    @After
    public void leaveTheBus() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Runs what pause, stop and destroy posted, so that none of it runs during the next test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as user 3 and opens the profile for userId "3", so this is always the user's own
     * profile. It returns only once the account's name shows, so clicks that follow hit a loaded
     * profile.
     */
    private UserInfoActivity myProfile() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userId", "3");
        UserInfoActivity profile = open(UserInfoActivity.class, intent);
        settleUntil(() -> showsText(profile.getWindow().getDecorView(), "王禾"));
        return profile;
    }

    /** My profile with no intro: its empty intro opens the editor, and what I write shows and is saved. */
    @Test
    public void anIntroWrittenFromMyProfileShowsAndIsSaved() throws Exception {
        UserInfoActivity profile = myProfile();
        profile.findViewById(R.id.userDetailsEmptyTV).performClick();
        // Reading the next started intent also consumes it, so each click is matched with the
        // intent it started.
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(EditIntroduceActivity.class.getName(), edit.getComponent().getClassName());
        EditIntroduceActivity intro = open(EditIntroduceActivity.class, edit);
        intro.introduceEt.setText("湖州种菜");
        intro.ok.performClick();
        // Robolectric does not route a finished screen's result to the screen below it, so the
        // editor's result intent is delivered to the profile by hand.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        // Polls the backend's users row for user 3 until its about field holds the new intro. The
        // assertion after it repeats the check because settleUntil returns silently when it times
        // out.
        settleUntil(() -> "湖州种菜".equals(SellerJobsTest.row("users", "user_id", "3").optString("about")));
        assertEquals("湖州种菜", SellerJobsTest.row("users", "user_id", "3").optString("about"));
        assertTrue(showsText(profile.getWindow().getDecorView(), "湖州种菜"));
    }

    /** My profile's photos open my album. */
    @Test
    public void myProfilesPhotosOpenMyAlbum() throws Exception {
        UserInfoActivity profile = myProfile();
        profile.findViewById(R.id.userPhotosContainerLL).performClick();
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(UserPhotosActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("3", album.getStringExtra("userId"));
    }

    /** A free app ID is taken: the server holds it and my info shows it again. */
    @Test
    public void aFreeWelrolixIdIsSaved() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // A null intent is enough here: the screen shows the logged-in account's own info.
        EditMyInfoActivity edit = open(EditMyInfoActivity.class, null);
        edit.editIdLayout.performClick();
        Intent idIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditWelrolixIdActivity input = open(EditWelrolixIdActivity.class, idIntent);
        input.inputWelrolixId.setText("zhangnong88");
        ProfileJobsTest.rightText(input).performClick();
        // finishAndGetResult comes from ProfileJobsTest and supplies the result intent that is fed
        // back to the info screen.
        shadowOf(edit).receiveResult(idIntent, Activity.RESULT_OK, ProfileJobsTest.finishAndGetResult(input));
        settleUntil(() -> "zhangnong88".equals(SellerJobsTest.row("users", "user_id", "1").optString("welrolix_id")));
        assertEquals("zhangnong88", SellerJobsTest.row("users", "user_id", "1").optString("welrolix_id"));
        // The backend already holds the id at this point. Settling first lets the info screen's
        // pending work finish, and the freshly opened screen must then load the id again instead
        // of taking it from the screen that was edited.
        StartChainTest.settle();
        assertEquals("zhangnong88", open(EditMyInfoActivity.class, null).welrolixId.getText().toString());
    }

    /** Another user's notes when there are none: the list says so. */
    @Test
    public void aUserWithoutNotesSaysSo() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // The viewer is user 1 and the notes belong to user 3, so the screen shows the
        // third-person empty text for another user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNotesActivity.class).putExtra("userId", "3");
        UserNotesActivity notes = open(UserNotesActivity.class, intent);
        settleUntil(() -> showsText(notes.getWindow().getDecorView(), "他还没有笔记"));
        assertTrue(showsText(notes.getWindow().getDecorView(), "他还没有笔记"));
    }
}
