/*
 * Each request is recorded and then answered from overrides by exact path. Failing that,
 * "/files/x" is served from stubs/files/x and any other path p from stubs/api/p.json, relative to
 * the working directory, with a 404 when the file can't be read. before() must finish before the
 * app makes a request, because the server only listens once start() has been called. Tests read
 * what was asked through find() and wait for background results with waitFor().
 */
package de.blinkt.openvpn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.AppStore;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The API on the port of the app's api_base_url, answering from the stub server's data files in
 * stubs/ unless a test overrides a path. Each test starts unpaid and disconnected.
 */
public class StubApi extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    /**
     * Keys are matched against the full request path, query string included; an entry must be in
     * place before the app makes the request.
     */
    public final Map<String, MockResponse> overrides = new HashMap<>();
    /** What this test's app asked for; a load left over from an earlier test may be among them. */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws Throwable {
        AppStore.setOwnedSubscriptionForTest(null, false);
        // VpnStatus keeps its state statically, so a connection marked in an earlier test would
        // otherwise carry over.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                if (overrides.containsKey(path)) {
                    return overrides.get(path);
                }
                // For example, "/files/jp.png" maps to stubs/files/jp.png and "/profiles" maps to
                // stubs/api/profiles.json.
                File file = new File(path.startsWith("/files/") ? "stubs" + path : "stubs/api" + path + ".json");
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Binding to the app's own base URL means the app needs no redirection; start throws if
        // that port is already taken.
        HttpUrl base = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server.start(InetAddress.getByName(base.host()), base.port());
    }

    @Override
    protected void after() {
        try {
            // Errors from shutdown are swallowed so they cannot replace the test's own outcome.
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the first match in arrival order, or null if there is none; the path must match
     * exactly, query included.
     */
    public RecordedRequest find(String method, String path) {
        return requests.stream().filter(r -> r.getMethod().equals(method) && r.getPath().equals(path)).findFirst().orElse(null);
    }

    /** Idles the main looper until the condition holds, while background work runs. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 10 s. A condition that is already true returns before any idling. Each pass
        // runs posted main-looper work and then sleeps 20 ms so that background threads can
        // progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
