/*
 * Single host activity for every screen outside the four tabs: callers start it with a
 * "Public_tag" string extra, and onCreate registers it with ActivityManager, sets the layout and
 * adds the fragment that getFragment picks for that tag into the public_content container.
 */
package com.vellemex.bible.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vellemex.bible.R;
import com.vellemex.bible.module.bible.BibleCatalogueFragment;
import com.vellemex.bible.module.home.AboutUsFragment;
import com.vellemex.bible.module.home.HomeAddNotesFragment;
import com.vellemex.bible.module.home.HomeLibraryFragment;
import com.vellemex.bible.module.home.HomeNotesFragment;
import com.vellemex.bible.module.home.PDFviewFragment;
import com.vellemex.bible.module.search.SearchOtherFragment;
import com.vellemex.bible.module.search.SearchResultFragment;
import com.vellemex.bible.module.setting.AboutJWBibleFragment;
import com.vellemex.bible.module.setting.BuyBibleFragment;
import com.vellemex.bible.module.setting.SeetingAboutUs;
import com.vellemex.bible.module.setting.SeetingFeedMessageFragment;
import com.vellemex.bible.module.setting.SeetingInforFragment;

/**
 * 四个Tab以外的页面，由Intent的"Public_tag"决定显示哪个Fragment
 */
public class PublicActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_public);
        // On recreation the FragmentManager restores the fragment added earlier, so adding only on
        // a fresh start keeps a single copy on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.public_content, getFragment(getIntent().getStringExtra("Public_tag")))
                    .commit();
        }
    }

    /**
     * Each call returns a new fragment, and the tag must match the strings callers such as
     * SettingFragment put in the intent; "BuyBible" and any unmatched tag both give
     * BuyBibleFragment, while a null tag throws NullPointerException because a String switch calls
     * hashCode.
     */
    private Fragment getFragment(String tag) {
        switch (tag) {
            case "HomeNotes":
                return new HomeNotesFragment();
            case "HomeAddNotes":
                return new HomeAddNotesFragment();
            case "HomeAboutUs":
                return new AboutUsFragment();
            case "HomeLibrary":
                return new HomeLibraryFragment();
            case "PDFView":
                return new PDFviewFragment();
            case "BibleCatalogue":
                return new BibleCatalogueFragment();
            case "SearchOther":
                return new SearchOtherFragment();
            case "SearchResult":
                return new SearchResultFragment();
            case "SettingInfor":
                return new SeetingInforFragment();
            case "SettingFeedMessage":
                return new SeetingFeedMessageFragment();
            case "SettingAboutUs":
                return new SeetingAboutUs();
            case "AboutJWBible":
                return new AboutJWBibleFragment();
            case "BuyBible":
            default:
                return new BuyBibleFragment();
        }
    }
}
