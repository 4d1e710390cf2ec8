package cyvonix.com.xcwallpaper.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server (stubs/server/StandInServer.java) for tests: started once per test JVM as a
 * child java process on the classes the build compiled into target/stand-in-server. The test JVM
 * reaches it through the hosts file and trust store that surefire's argLine names. Robolectric
 * loads this class again in each sandbox, so "started" is whether port 80 answers; the process
 * handle is kept in the system properties, and the server exits when the test JVM (its stdin) ends.
 */
public final class TestServer {
    public static final String API = "http://api.wallpapers.example/";
    private static final File LOG = new File("target/stand-in-server.log");
    private static HttpServer errorProxy;

    private TestServer() {
    }

    /** Starts the server unless it answers already, and waits until it does. */
    public static synchronized void start() {
        if (answers()) {
            return;
        }
        try {
            // The child gets the data folder and the log path as arguments. Its stdin stays a pipe
            // held by this JVM, and that pipe ends it on EOF.
            ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-Dstandin.exitOnEof=true", "-cp", "target/stand-in-server", "StandInServer", "stubs/server", LOG.getPath());
            // Standard output is discarded, so a full, unread pipe cannot block the child.
            builder.redirectOutput(new File("/dev/null"));
            // Errors are appended to the log that lastCheckCode scans, so the reason for a failed
            // start can be read there.
            builder.redirectError(ProcessBuilder.Redirect.appendTo(LOG));
            Process process = builder.start();
            // System properties are shared by every sandbox's copy of this class, so stop() in a
            // later test finds this process.
            System.getProperties().put("standin.process", process);
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls every 100 ms for up to 30 s, and fails at once if the child has exited.
            for (long end = System.currentTimeMillis() + 30000; !answers(); Thread.sleep(100)) {
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("stand-in server did not start; see " + LOG);
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket("api.wallpapers.example", 80)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** POSTs form parameters (name, value, ...) and returns the answer's body. */
    public static String post(String url, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // Parameters come in name, value pairs. A trailing name without a value is dropped,
            // and only values are URL-encoded.
            for (int i = 0; i + 1 < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Writing a body makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A 4xx or 5xx answer makes this throw, so post() fails with IllegalStateException.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the app's plain HTTP requests through a proxy on this machine that answers each with a
     * 200 HTML error page, as a portal or a broken gateway would; false sends them straight again.
     */
    public static void errorPages(boolean on) {
        if (on) {
            try {
                // Port 0 takes any free port, bound to loopback only. The field keeps the server
                // so that errorPages(false) can stop it.
                HttpServer proxy = errorProxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                proxy.createContext("/", ex -> {
                    InputStream in = ex.getRequestBody();
                    while (in.read() >= 0) {
                    }
                    byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
                    // Status 200 with an HTML body: the request succeeds at the HTTP level, so
                    // only the app's parsing of the body can notice.
                    ex.sendResponseHeaders(200, page.length);
                    ex.getResponseBody().write(page);
                    ex.close();
                });
                proxy.start();
                proxy(proxy.getAddress().getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            if (errorProxy != null) {
                errorProxy.stop(0);
                errorProxy = null;
            }
            proxy(0);
        }
    }

    /** Sends the app's plain HTTP requests through a proxy at this port on 127.0.0.1; 0 sends them straight. */
    public static void proxy(int port) {
        if (port > 0) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // Pooled connections keep the route they were opened on. They are dropped so the next
        // request follows the new proxy setting.
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** Stops the server, so that requests fail as with no network; the next start() starts it anew. */
    public static void stop() throws Exception {
        ((Process) System.getProperties().get("standin.process")).destroyForcibly().waitFor();
    }

    /** Puts the server's state back to its seed. */
    public static void reset() {
        post(API + "stand-in/reset");
    }

    /** A reviewer's decision on an upload: 0 in review, 1 passed, 2 refused; its owner gets a message. */
    public static void review(String wpId, int state) {
        post(API + "stand-in/review", "wp_id", wpId, "state", String.valueOf(state));
    }

    /** Sets the vernum that Update/index answers. */
    public static void setVersion(String vernum) {
        post(API + "stand-in/version", "vernum", vernum);
    }

    /** The last check code the server sent to a phone (from its log), or null. */
    public static String lastCheckCode(String phone) {
        try {
            List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
            String code = null;
            for (String line : lines) {
                // "check code " is 11 characters long, so the code is the 6 characters after it.
                // The last matching line wins, which gives the newest code; "... check code 482913
                // sent to 13911112222" gives "482913".
                int at = line.indexOf("check code ");
                if (at >= 0 && line.endsWith(" sent to " + phone)) {
                    code = line.substring(at + 11, at + 17);
                }
            }
            return code;
        } catch (IOException e) {
            return null;
        }
    }

    /** Idles the main looper until the condition holds (network callbacks arrive there), for up to 10 s. */
    public static void await(BooleanSupplier condition) {
        // Idles before each check, so a condition met by callbacks already queued returns at once.
        // The 20 ms sleeps let other threads post their results.
        for (long end = System.currentTimeMillis() + 10000; ; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
