// Stand-in for the game's web server: GET /durak/log.aspx (reports, feedback, stats upload) and the pictures its messages name.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every log.aspx request it gets and each player's last stats upload, and answers the
 * upload with the best player of each of the eight stats it holds and its message of the day.
 * Run: java -cp target/classes server.GameServer [--port 8080] [--message TEXT] [--upgrade 0|1]
 * [--ad NAME] [--picture FILE]... (pictures are served at /adv/FILE-NAME); the lobby starts beside it.
 */
public class GameServer extends Thread {
    /** Every log.aspx request as its decoded query fields (a0, a1, a2, us, la...), in arrival order. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    /** The last upload of each user id: name and the eight win percentages. */
    public final Map<String, String[]> players = new ConcurrentHashMap<>();
    public final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    public volatile String message = "", upgrade = "0", adNetwork = "";
    /** Run from the command line, it prints each request it keeps. */
    public volatile boolean print;
    private final ServerSocket socket;

    public GameServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        setDaemon(true);
        start();
    }

    /** host:port of this server, as the app's G.server setting takes it. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                new Thread(() -> serve(client)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(20000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            for (String header = line; header != null && !header.isEmpty(); header = in.readLine()) { }
            // The app sends the stats unencoded, so the target runs up to the last " HTTP/".
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            byte[] body = null;
            if (path.equals("/durak/log.aspx")) {
                body = log(query(q < 0 ? "" : target.substring(q + 1))).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/adv/")) {
                body = pictures.get(path.substring(5));
            }
            OutputStream out = s.getOutputStream();
            out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Length: "
                    + (body == null ? 0 : body.length) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            if (body != null) out.write(body);
            out.flush();
        } catch (Exception ignored) {
        }
    }

    private static Map<String, String> query(String query) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** a0=log stores the player's stats and answers OK|host|host|ads|upgrade|message|best||; any other a0 is a report: OK. */
    protected String log(Map<String, String> fields) {
        received.add(fields);
        if (print) System.out.println(fields);
        if (!"log".equals(fields.get("a0"))) return "OK";
        players.put(String.valueOf(fields.get("us")), String.valueOf(fields.get("a2")).split("\\^", -1));
        // The host fields stay empty, so the app keeps the address it has.
        return "OK|||" + adNetwork + "|" + upgrade + "|" + message + "|" + best() + "||";
    }

    /** For each of the eight stats in upload order, the name and percentage of the best player held. */
    public String best() {
        StringBuilder best = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            String[] top = null;
            for (String[] p : players.values())
                if (p.length > i && p[i].matches("\\d+") && Integer.parseInt(p[i]) > 0
                        && (top == null || Integer.parseInt(p[i]) > Integer.parseInt(top[i]))) top = p;
            best.append(top == null ? "^^" : top[0] + "^" + top[i] + "^");
        }
        return best.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        for (int i = 0; i + 1 < args.length; i += 2)
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        GameServer web = new GameServer(port);
        web.print = true;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--message": web.message = args[i + 1]; break;
                case "--upgrade": web.upgrade = args[i + 1]; break;
                case "--ad": web.adNetwork = args[i + 1]; break;
                case "--picture": web.pictures.put(Path.of(args[i + 1]).getFileName().toString(), Files.readAllBytes(Path.of(args[i + 1])));
            }
        }
        new Lobby(190);
        System.out.println("Web server on " + web.address() + " (prefs G.server), pictures at http://" + web.address()
                + "/adv/<name>; lobby on 127.0.0.1:" + Lobby.PORT + " (prefs G.servDs)");
        web.join();
    }
}
