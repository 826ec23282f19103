/*
 * Opens each row of the Setting tab and checks the screen it starts: the version text, the
 * feedback toast and close, the About Us fragment, and the page counts of the carousels. Every row
 * starts a PublicActivity, which open returns.
 */
package com.vellemex.bible.module.setting;

import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.vellemex.bible.module.home.HomeTest.assertPlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AppTest {

    /** Each row of the Setting tab opens its screen. */
    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.main_tab_setting));

        // The information screen must show the version label 版本：1.0.
        assertEquals("版本：1.0", ((TextView) open(main, R.id.setting_infor).findViewById(R.id.setting_infor_version)).getText().toString());

        PublicActivity feedback = open(main, R.id.setting_feedmessage);
        click(feedback.findViewById(R.id.setting_feedmessage_submit));
        assertEquals("我们已收到您的意见，您的支持使我们进步最大的动力", ShadowToast.getTextOfLatestToast());
        // Submitting feedback toasts a thank-you and closes that screen.
        assertTrue(feedback.isFinishing());

        assertTrue(open(main, R.id.setting_aboutus).getSupportFragmentManager().findFragmentById(R.id.public_content) instanceof SeetingAboutUs);

        // assertPlays from HomeTest gets each carousel and its expected page count: 5 here, then 4
        // and 10 on the buy screen.
        assertPlays((RollPagerView) open(main, R.id.setting_about_jwbible).findViewById(R.id.setting_about_jwb_rollview), 5);

        PublicActivity buy = open(main, R.id.setting_buy_bible);
        assertPlays((RollPagerView) buy.findViewById(R.id.setting_buy_rollview_up), 4);
        assertPlays((RollPagerView) buy.findViewById(R.id.setting_buy_rollview_down), 10);
    }

    /**
     * Clicks the row and returns the PublicActivity it started; the main activity is not resumed
     * in between.
     */
    private PublicActivity open(MainActivity main, int row) {
        click(main.findViewById(row));
        return nextPublic(main);
    }
}
