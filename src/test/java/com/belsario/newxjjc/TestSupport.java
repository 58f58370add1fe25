package com.belsario.newxjjc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.vondear.rxtool.RxSPTool;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

// Shared by the screen tests: the backend stand-in, the stored login state and waiting on the main looper;
// app() also empties FileProvider's static cache of roots, which holds the files dirs of an earlier test.
public final class TestSupport {
    private TestSupport() {
    }

    public static Application app() {
        BackendServer.ensureStarted();
        forgetFileProviderRoots();
        return ApplicationProvider.getApplicationContext();
    }

    private static void forgetFileProviderRoots() {
        try {
            // The private static field sCache is reached by reflection. If it is missing, the
            // AssertionError fails the test at once rather than letting stale roots pass.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Checks the condition first, so one that is already true returns without idling. Otherwise
     * each 20 ms round runs pending main-looper work, which lets results posted from background
     * threads land, and the wait fails with "timed out" after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void grant(String... permissions) {
        // Goes through app(), so the server is started and the FileProvider cache cleared here
        // too.
        shadowOf(app()).grantPermissions(permissions);
    }

    public static void storeSchool() {
        Application app = app();
        // Three key/value pairs go to RxSPTool.g; both URLs point at the server on port 18089, the
        // same SERVER the tests use.
        RxSPTool.g(app, "schoolId", "10001");
        RxSPTool.g(app, "otherPageUrl", "http://127.0.0.1:18089");
        RxSPTool.g(app, "loginUrl", "http://127.0.0.1:18089/cas");
    }
}
