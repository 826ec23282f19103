package com.vellemex.bible;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Under Robolectric BibleDBManager.DB_PATH is a folder of the host's, kept from run to run, so a
 * stale copy of bible.db is removed there and the app copies the current res/raw/bible.db. The
 * runner lives outside Robolectric, so it names DB_PATH as Robolectric resolves it rather than
 * loading that class.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        new File("/data/data/com.vellemex.bible/databases", "bible.db").delete();
    }
}
