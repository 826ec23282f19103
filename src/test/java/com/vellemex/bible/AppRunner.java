package com.vellemex.bible;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * On a device the notes database makes DB_PATH before BibleDBManager copies bible.db there; under
 * Robolectric that folder is the host's, so it is made here, and a stale copy is removed so the
 * app copies the current res/raw/bible.db. The runner lives outside Robolectric, so it names
 * BibleDBManager.DB_PATH as Robolectric resolves it rather than loading that class.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        File dir = new File("/data/data/com.vellemex.bible/databases");
        dir.mkdirs();
        new File(dir, "bible.db").delete();
    }
}
