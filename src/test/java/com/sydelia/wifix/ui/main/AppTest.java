/*
 * Base class for the screen tests. Before each test it resets static state and starts a stub HTTP
 * server on the port from server_url, serving stubs/data and writing received shares to a temp
 * file; after each test it stops the server. Helpers start the activity, advance the main looper's
 * clock and poll for conditions.
 */
package com.sydelia.wifix.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.state.SettingsHolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    Path shared;
    StubServer server;

    @Before
    public void startServer() throws Exception {
        SettingsHolder.selectedSsid = null; // as in a new process
        // Static fields survive between tests in one JVM, so they are reset to their start values.
        MainActivity.sortPending = true;
        // A new temp directory for each test keeps earlier uploads out of the file.
        shared = Files.createTempDirectory("wifix").resolve("shared.txt");
        server = new StubServer(Uri.parse(app.getString(R.string.server_url)).getPort(), Path.of("stubs/data"), shared);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(long millis) {
        // Runs every main-looper task due within the next millis of simulated time; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds with 50 ms of real sleep each, about 10 seconds in all, give HTTP
        // threads time to answer; a condition that is still false fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    static ScanResult scanResult(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }
}
