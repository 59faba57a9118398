package com.telrania.babytotsie.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app's host for the tests: lays out external storage and creates the manifest's content
 * providers at start as Android does (Robolectric makes the providers only on first use), starts the stub Parse server from
 * stubs/parse-server once for the run on the address the app's parse_server_url names, and waits
 * for the app's background work.
 */
public final class AppHost {
    /**
     * This must be the address the app's parse_server_url names.
     */
    public static final String BASE = "http://localhost:1337";
    /**
     * The field is static, so one server serves every test in the JVM.
     */
    private static Process server;

    private AppHost() {
    }

    /**
     * The method is synchronized so two starts cannot both launch a server.
     */
    public static synchronized void start() throws Exception {
        // On a device the shared folders (Pictures and so on) lie in external storage's root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Each test is a new start of the app: FileProvider must not keep the folders of the last.
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, so it is reached by reflection.
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client makes Robolectric create the provider now; the client is then
            // released.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        // A server that already answers, from an earlier test or run by hand, is reused.
        if (answers()) {
            return;
        }
        // This is the JVM running the tests, launching the server's single source file directly.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/parse-server/ParseServer.java", "1337").redirectErrorStream(true)
                .redirectOutput(new File("target/parse-server.log")).start();
        // The server is killed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // This polls every 200 ms for up to 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (!answers()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("stub Parse server did not start");
            }
            Thread.sleep(200);
        }
    }

    private static boolean answers() {
        try {
            // Any answer other than 200, or any exception, counts as not up yet.
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "/files/more_apps.json").openConnection();
            connection.setConnectTimeout(500);
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, while the app's network threads work. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is 20 seconds, and then the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The clock moves too, for work delayed on the app's own threads (Picasso batches).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives the app's background threads time to run.
            Thread.sleep(20);
        }
    }
}
