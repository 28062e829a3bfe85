/*
 * Runs DispatchTask against a loopback HTTPS server and checks that it sends the payload's JSON as
 * a POST body. For the run, the test swaps the static SoundPlayer.eventsUrl and the JVM-wide
 * default SSL socket factory. The finally block restores both and stops the server, so later tests
 * see the earlier values.
 */
package app.actionbar;

import static org.junit.Assert.assertEquals;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import eventmodel.EventPayload;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskLibraryTest {
    @Test
    public void eventDataIsPostedOverHttps() throws Exception {
        // A loopback HTTPS server whose self-signed certificate (for 127.0.0.1) the client is told to trust.
        char[] password = "loopback".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("loopback.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same key store serves as the trust store, so the client accepts the server's own
        // certificate.
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        String[] received = new String[2];
        // The handler records the method and the body as UTF-8 text, then answers 200 with the
        // two-byte body "ok".
        server.createContext("/", exchange -> {
            received[0] = exchange.getRequestMethod();
            received[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        SSLSocketFactory sockets = HttpsURLConnection.getDefaultSSLSocketFactory();
        String address = SoundPlayer.eventsUrl;
        // The earlier default is saved above, and this one is set before the run so HTTPS
        // connections opened afterwards use the context that trusts the loopback certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        SoundPlayer.eventsUrl = "https://127.0.0.1:" + server.getAddress().getPort() + "/events";
        try {
            // The payload lambda supplies the JSON body, and run is called directly on this thread
            // before the assertions read what the handler stored.
            new DispatchTask(2, null, (EventPayload) () -> "{\"event\":\"start\"}").run();
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(sockets);
            SoundPlayer.eventsUrl = address;
            server.stop(0);
        }
        assertEquals("POST", received[0]);
        assertEquals("{\"event\":\"start\"}", received[1]);
    }
}
