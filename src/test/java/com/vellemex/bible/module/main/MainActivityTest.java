/*
 * Tests MainActivity's bottom tab bar and its back-key exit, using startMain, click and the rest
 * of the harness from AppTest. The tab test walks all four tabs and back to Home, checking the
 * selected tab, the one visible fragment and the bar colours at each step. The back test presses
 * back three times and blocks System.exit so the JVM survives the final press.
 */
package com.vellemex.bible.module.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.module.bible.BibleFragment;
import com.vellemex.bible.module.home.HomeFragment;
import com.vellemex.bible.module.search.SearchFragment;
import com.vellemex.bible.module.setting.SettingFragment;
import com.vellemex.bible.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {
    /**
     * Ordered to match assertTab's index: 0 Home, 1 Bible, 2 Search, 3 Setting.
     */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_bible, R.id.main_tab_search, R.id.main_tab_setting};

    @Test
    public void tabsSwitchWithOneSelectedAndDarkBarOnlyOnBibleWithEyeshield() {
        MainActivity main = startMain();
        // The preference is written after the activity has started, so the dark bar expected on
        // the Bible tab means it is read when that tab is chosen, not at launch.
        PreferencesUtils.putSharePre(main, "Bible_Setting_Eyeshield", true);
        assertTab(main, 0, HomeFragment.class, Color.WHITE);
        click(main.findViewById(R.id.main_tab_bible));
        assertTab(main, 1, BibleFragment.class, Color.parseColor("#212121"));
        click(main.findViewById(R.id.main_tab_search));
        assertTab(main, 2, SearchFragment.class, Color.WHITE);
        click(main.findViewById(R.id.main_tab_setting));
        assertTab(main, 3, SettingFragment.class, Color.WHITE);
        click(main.findViewById(R.id.main_tab_home));
        assertTab(main, 0, HomeFragment.class, Color.WHITE);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesWhileOnceOnlyToasts() {
        MainActivity main = startMain();
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Moves the first press 2.5 seconds into the past, so the second press counts as more than
        // two seconds later and only toasts again.
        main.exitTime -= 2500;
        ShadowToast.reset();
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press within two seconds ends in System.exit, which would stop the test JVM; a
        // SecurityManager whose checkExit throws turns that exit into a SecurityException. Its
        // empty checkPermission lets every other check, including installing it, pass.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(main);
        } catch (SecurityException expected) {
            // Exit status 0 is expected; if no exit happens, no exception is thrown and only the
            // isFinishing check below catches it.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restores the previous manager even on failure, so later tests in the same JVM do not
            // run under it.
            System.setSecurityManager(old);
        }
        assertTrue(main.isFinishing());
    }

    private void pressBack(MainActivity main) {
        // Each back press must report the key as not consumed.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    private void assertTab(MainActivity main, int index, Class<? extends Fragment> shown, int barColor) {
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(i == index, main.findViewById(TABS[i]).isSelected());
        }
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible++;
                assertEquals(shown, fragment.getClass());
            }
        }
        // Exactly one fragment may be visible, and it must be of the expected class.
        assertEquals(1, visible);
        assertEquals(barColor, ((ColorDrawable) main.findViewById(R.id.main_tab_layout).getBackground()).getColor());
        View line = main.findViewById(R.id.main_tab_view);
        // The divider under the bar is #cccccc when the bar is white and otherwise matches the
        // bar, so on Bible with eyeshield both are #212121.
        assertEquals(barColor == Color.WHITE ? Color.parseColor("#cccccc") : barColor, ((ColorDrawable) line.getBackground()).getColor());
    }
}
