/*
 * Exercises the mine tab and the screens it leads to, each test first agreeing on the consent
 * dialog except the Utils-only ones. The tests tap views and compare texts and the latest toast,
 * and they store values in the app's preferences file through the base class. They call Utils
 * directly for the ringtone setter and the time-based switches. For the ringtone test, an
 * in-memory ContentProvider is registered under the media authority and keeps each inserted row,
 * so the assertions can read its flags.
 */
package com.galderel.mobliephonecooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.galderel.mobliephonecooling.activity.AboutUsActivity;
import com.galderel.mobliephonecooling.activity.SuggestionActivity;
import com.galderel.mobliephonecooling.activity.WebViewActivity;
import com.galderel.mobliephonecooling.fragment.MineFragment;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MineTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity with the mine tab shown. */
    private static Activity mine(Activity main) {
        // Tapping the tab by id switches MainActivity's content to the mine fragment. The same
        // activity is returned so calls can chain.
        main.findViewById(R.id.tab_mine).performClick();
        return main;
    }

    private static void tap(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        // ShadowToast reports only the most recent toast, so an earlier toast with the same text
        // would also pass this check.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabRegistersAndLogsOutKeepingTheStateAcrossReopening() {
        // The user ID is stored before the app starts, yet the tab shows 注册 and a bare "ID:" until
        // the button is tapped, so the stored ID alone does not count as logged in.
        prefs().putString(SharePreferenceUtils.KEY_USER_ID, "u42").commit();
        FragmentActivity main = (FragmentActivity) mine(agreeToMain());
        ViewGroup frame = main.getSupportFragmentManager().findFragmentByTag(MineFragment.ID).requireView().findViewById(R.id.frameLayout);
        // A throwaway child is put into the ad frame, so a later count of zero proves the frame
        // was emptied and not merely never filled.
        frame.addView(new View(main));
        Screens.idle(1);
        assertEquals(0, frame.getChildCount()); // the feed ad answered "no ad" into its frame
        assertEquals("注册", Screens.text(main, R.id.tv_operation));
        assertEquals("ID:", Screens.text(main, R.id.account));
        tap(main, R.id.tv_operation, "注册登录成功");
        assertEquals("注销", Screens.text(main, R.id.tv_operation));
        assertEquals("ID:u42", Screens.text(main, R.id.account));

        // A new MainActivity opened by explicit intent skips the splash. Its registered state and
        // ID must come back from storage, and logging out there resets both texts.
        main.finish();
        Activity again = mine(Screens.open(new Intent(app(), MainActivity.class)));
        assertEquals("注销", Screens.text(again, R.id.tv_operation));
        assertEquals("ID:u42", Screens.text(again, R.id.account));
        tap(again, R.id.tv_operation, "注销成功");
        assertEquals("注册", Screens.text(again, R.id.tv_operation));
        assertEquals("ID:", Screens.text(again, R.id.account));
    }

    @Test
    public void suggestionCountsTrimmedTextAndCommitsOnlyWithContentAndContact() {
        Activity main = mine(agreeToMain());
        Screens.find(main, "意见反馈").performClick();
        // One second of looper time lets the click's start request be recorded before it is
        // followed.
        Activity s = Screens.follow(main, 1);
        assertTrue(s instanceof SuggestionActivity);
        EditText content = s.findViewById(R.id.et_content);
        // Three spaces count as 0/500 and are refused as empty content, so both the counter and
        // the check use trimmed text. " 太烫了 " then counts as 3.
        content.setText("   ");
        assertEquals("0/500", Screens.text(s, R.id.tv_length));
        tap(s, R.id.tv_commit, "请输入意见建议内容");
        content.setText(" 太烫了 ");
        assertEquals("3/500", Screens.text(s, R.id.tv_length));
        // With content but no contact the commit is refused and the screen stays. Only with both
        // fields filled does the thanks toast appear and the screen finish.
        tap(s, R.id.tv_commit, "请输入您的联系方式");
        assertFalse(s.isFinishing());
        ((EditText) s.findViewById(R.id.et_contact)).setText("13800000000");
        tap(s, R.id.tv_commit, "非常感谢您的宝贵意见和建议，我们会及时查阅和改进！~");
        assertTrue(s.isFinishing());
    }

    @Test
    public void privacyAndUserAgreementLoadTheirPages() {
        Activity main = mine(agreeToMain());
        // Each pair holds the item text and the path plus query that the loaded URL must contain.
        // The title bar must repeat the item text.
        for (String[] item : new String[][]{{"隐私政策", "/ysxy.html?appName=手机降温"}, {"用户协议", "/yhxy.html?appName=手机降温"}}) {
            Screens.find(main, item[0]).performClick();
            Activity web = Screens.follow(main, 1);
            assertTrue(web instanceof WebViewActivity);
            assertEquals(item[0], Screens.text(web, R.id.title));
            // The WebView shadow records the last URL passed to it, so the check needs no network.
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.contains(item[1]));
        }
    }

    @Test
    public void aboutShowsVersionAndEveryTenthLogoTapOpensTheTestTool() throws Exception {
        Activity main = mine(agreeToMain());
        // Tapping 推送设置 must do nothing visible: a second later there is no started activity and no
        // dialog.
        Screens.find(main, "推送设置").performClick();
        Screens.idle(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(Screens.shownDialog());
        Screens.find(main, "关于我们").performClick();
        Activity about = Screens.follow(main, 1);
        assertTrue(about instanceof AboutUsActivity);
        // Changing the build's version name makes this assertion fail.
        assertEquals("1.2", Screens.text(about, R.id.tv_versionName));
        ArrayList<View> logo = new ArrayList<>();
        // The logo is found by a content description equal to the app name, not by id.
        about.getWindow().getDecorView().findViewsWithText(logo, app().getString(R.string.app_name), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Two rounds of ten taps each: in each round the first nine taps show no dialog and the
        // tenth opens the test tool. The tool therefore shows on taps 10 and 20 and on none in
        // between.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 9; i++) logo.get(0).performClick();
            assertNull(Screens.shownDialog());
            logo.get(0).performClick();
            Dialog tool = Screens.shownDialog();
            assertNotNull(Screens.find(tool, "测试工具"));
            // The tool's image is the second child of the row that holds the 测试工具 label.
            ImageView image = (ImageView) ((LinearLayout) Screens.find(tool, "测试工具").getParent()).getChildAt(1);
            // The image loads off the main thread and posts back. Each pass runs 100 ms of
            // main-looper time and sleeps 20 ms of real time, for up to 100 passes.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertNotNull(image.getDrawable());
            tool.dismiss();
        }
    }

    /** The media store's audio table, in memory. */
    public static class Media extends ContentProvider {
        /**
         * Rows are kept in insert order, and a row's 1-based position is its ID, matching what
         * insert returns and what query reports.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the _ID column is returned, for each row whose DATA equals the first selection
            // argument. The selection string is ignored, and args must not be null. Example: with
            // one row at the path, the cursor holds the single ID 1.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            for (int i = 0; i < rows.size(); i++) {
                if (args[0].equals(rows.get(i).getAsString(MediaStore.MediaColumns.DATA))) c.addRow(new Object[]{i + 1});
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A copy of the values is stored. The returned URI ends in the new row count, so the
            // first insert gives ID 1.
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int n = 0;
            for (ContentValues row : rows) {
                // Each row with a matching DATA gets the new values merged over its old ones. The
                // counter rises on each match, so the method returns the number of rows updated,
                // or 0 for an unknown path.
                if (args[0].equals(row.getAsString(MediaStore.MediaColumns.DATA)) && ++n > 0) row.putAll(values);
            }
            return n;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is removed, so the list only grows during a test.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void setRingInsertsANewFileUpdatesAKnownOneToRingtoneOnlyAndMakesItTheDefault() {
        // Registers the provider under MediaStore.AUTHORITY, so the app's queries, inserts and
        // updates on audio URIs reach this list.
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        String path = new File(Environment.getExternalStorageDirectory(), "ring.mp3").getPath();
        // The first row inserted gets ID 1, so the default ringtone must be ID 1 appended to the
        // content URI Android picks for this path.
        Uri expected = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(path), 1);
        // The first pass finds no row and inserts one with all four flags true. The second pass
        // finds that row and updates it, which still leaves one row, with the ringtone flag true
        // and the other three false.
        for (boolean known : new boolean[]{false, true}) {
            Utils.setRing(app(), RingtoneManager.TYPE_RINGTONE, path, "ring");
            assertEquals("设置铃声成功！", ShadowToast.getTextOfLatestToast());
            assertEquals(1, media.rows.size());
            ContentValues row = media.rows.get(0);
            assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
            for (String flag : new String[]{MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_MUSIC}) {
                assertEquals(flag, !known, row.getAsBoolean(flag));
            }
            assertEquals(expected, RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE));
        }
    }

    @Test
    public void switchesAndProtectDaysFollowTheStoredTimes() {
        // With nothing stored, both switches are off and the protection day count starts at 1.
        assertFalse(Utils.getStrongSwitch(app()));
        assertFalse(Utils.getProtectSwitch(app()));
        assertEquals(1, Utils.getProtectDays(app()));
        long now = System.currentTimeMillis(), hour = 3_600_000L;
        // Example: a strong time 11 h ago counts as on and 13 h ago as off. A protect time 71 h
        // ago counts as on and 73 h ago as off. A first-protect time 36 h ago gives day 2.
        prefs().putLong(SharePreferenceUtils.KEY_STRONG_TIME, now - 11 * hour)
                .putLong(SharePreferenceUtils.KEY_PROTECT_TIME, now - 71 * hour)
                .putLong(SharePreferenceUtils.KEY_FIRST_PROTECT_TIME, now - 36 * hour).commit();
        assertTrue(Utils.getStrongSwitch(app()));
        assertTrue(Utils.getProtectSwitch(app()));
        assertEquals(2, Utils.getProtectDays(app()));
        prefs().putLong(SharePreferenceUtils.KEY_STRONG_TIME, now - 13 * hour)
                .putLong(SharePreferenceUtils.KEY_PROTECT_TIME, now - 73 * hour).commit();
        assertFalse(Utils.getStrongSwitch(app()));
        assertFalse(Utils.getProtectSwitch(app()));
    }
}
