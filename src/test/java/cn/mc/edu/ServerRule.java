/*
 * JUnit rule that starts StubServer before each test and stops it afterwards. The server listens
 * on the port of the app's configured host and serves a JSON data file. waitUntil lets tests wait
 * for network results by running the Robolectric main looper in a polling loop.
 */
package cn.mc.edu;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.example.stubs.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Runs the stand-in server on the port that R.string.host names, and waits on the main looper. */
public class ServerRule extends ExternalResource {
    /**
     * The path is relative to the working directory of the test run.
     */
    private final String dataFile;
    private StubServer server;

    public ServerRule() {
        this("stubs/data.json");
    }

    public ServerRule(String dataFile) {
        this.dataFile = dataFile;
    }

    @Override
    protected void before() throws Throwable {
        // Reading the app's own host string keeps the server on the port the app will call; a host
        // without an explicit port gives -1 from getPort.
        String host = RuntimeEnvironment.getApplication().getString(R.string.host);
        server = new StubServer(Uri.parse(host).getPort(), Paths.get(dataFile));
        server.start();
    }

    @Override
    protected void after() {
        // ExternalResource calls after even when the test fails, so the port is freed for the next
        // test.
        server.stop();
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about 5 seconds in all; a timeout raises
        // no error, and the caller's assertions report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets work on other threads post its results to the main looper between
            // rounds.
            Thread.sleep(10);
        }
        // One last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
