/*
 * Keeps search state in static fields so the search screens and the reader can share it without
 * passing objects: the query text, whether the English column is searched, whether a result asked
 * to open the Bible, and the result row last tapped.
 */
package com.vellemex.bible.module.search;

public class SearchResultBean {
    private static String SelectText;
    private static boolean isEnglish;
    private static boolean isOpenBible;
    /**
     * A row index in the result list; SearchResultFragment saves it on a tap and scrolls back to
     * it on its next load.
     */
    private static int mSelectPosition;

    public static String getSelectText () {
        return SelectText;
    }

    public static void setSelectText (final String selectText) {
        SelectText = selectText;
    }

    public static boolean isEnglish () {
        return isEnglish;
    }

    public static void setIsEnglish (final boolean isEnglish) {
        SearchResultBean.isEnglish = isEnglish;
    }

    public static boolean isOpenBible () {
        return isOpenBible;
    }

    public static void setIsOpenBible (final boolean isOpenBible) {
        SearchResultBean.isOpenBible = isOpenBible;
    }

    public static int getmSelectPosition () {
        return mSelectPosition;
    }

    public static void setmSelectPosition (final int mSelectPosition) {
        SearchResultBean.mSelectPosition = mSelectPosition;
    }
}
