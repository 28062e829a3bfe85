// Stand-in for the game's online lobby server: TCP 16760 hands each user a port of 16761..16950 for its lobby, table and games.
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames are a payload and the three bytes "<X>". A user sends its id to 16760 and gets back the
 * number of a free port (16760 when none is), where it then connects and talks to the lobby: it is
 * listed to everyone, passes invitations and answers, sits at the inviter's table, gets the cards
 * the server deals on the host's Start, and its moves go to the others of its table. One lost
 * ends the table for the others with "stol".
 */
public class Lobby extends Thread {
    public static final int PORT = 16760, FIRST = 16761;
    /** The users connected, in arrival order. */
    public final List<User> users = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;
    private final int ports;

    /** Listens on 16760 and hands out the first of the given number of ports that is free. */
    public Lobby(int ports) throws IOException {
        this.ports = ports;
        socket = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        setDaemon(true);
        start();
    }

    public void close() throws IOException {
        socket.close();
        for (User user : users) user.leave();
    }

    public User user(String id) {
        for (User user : users) if (user.id.equals(id)) return user;
        return null;
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(20000);
                byte[] id = read(client.getInputStream());
                // With no port free the answer is this port's own number, which no user gets.
                String port = String.valueOf(PORT);
                for (int p = FIRST; p < FIRST + ports && id != null && port.equals(String.valueOf(PORT)); p++) {
                    try {
                        users.add(new User(new String(id, StandardCharsets.UTF_8), new ServerSocket(p, 1, InetAddress.getLoopbackAddress())));
                        port = String.valueOf(p);
                    } catch (IOException taken) {
                    }
                }
                write(client.getOutputStream(), port.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    /** One payload, or null at the end of the stream. */
    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int last3 = 0;
        for (int b = in.read(); b >= 0; b = in.read()) {
            bytes.write(b);
            last3 = (last3 << 8 | b) & 0xFFFFFF;
            if (last3 == ('<' << 16 | 'X' << 8 | '>')) return Arrays.copyOf(bytes.toByteArray(), bytes.size() - 3);
        }
        return null;
    }

    public static void write(OutputStream out, byte[] payload) throws IOException {
        out.write(payload);
        out.write(new byte[] {'<', 'X', '>'});
        out.flush();
    }

    /** Everyone gets the list of the users that gave their name: key|country|id| each. */
    void sendList() {
        StringBuilder list = new StringBuilder("list_");
        for (User user : users) if (!user.key.isEmpty()) list.append(user.key).append('|').append(user.country).append('|').append(user.id).append('|');
        for (User user : users) user.send(list.toString());
    }

    public final class User extends Thread {
        public final String id;
        public volatile String key = "", country = "";
        /** The members of this user's table, the host first; null outside a table. */
        public volatile List<User> table;
        private final ServerSocket port;
        private Socket connection;

        User(String id, ServerSocket port) {
            this.id = id;
            this.port = port;
            setDaemon(true);
            start();
        }

        public void send(String payload) {
            send(payload.getBytes(StandardCharsets.UTF_8));
        }

        public synchronized void send(byte[] payload) {
            try {
                if (connection != null) write(connection.getOutputStream(), payload);
            } catch (IOException lost) {
            }
        }

        private void toTable(byte[] payload) {
            List<User> members = table;
            for (User member : members == null ? List.<User>of() : members) if (member != this) member.send(payload);
        }

        @Override
        public void run() {
            try (ServerSocket p = port) {
                p.setSoTimeout(20000);
                connection = p.accept();
                p.close();
                InputStream in = new BufferedInputStream(connection.getInputStream());
                for (byte[] frame = read(in); frame != null; frame = read(in))
                    take(frame, new String(frame, StandardCharsets.UTF_8));
            } catch (IOException lost) {
            } finally {
                leave();
            }
        }

        private void take(byte[] raw, String frame) {
            String[] f = frame.split("_", -1);
            if (f[0].equals("name") && f.length > 1) {
                key = frame.substring(5);
                send("coun");
                sendList();
            } else if (f[0].equals("coun") && f.length > 1) {
                country = frame.substring(5);
                sendList();
            } else if (f[0].equals("invi") && f.length > 3 && user(f[3]) != null) {
                user(f[3]).send(frame);
            } else if (f[0].equals("join") && f.length > 3 && user(f[1]) != null) {
                User host = user(f[1]);
                // Seated first: the host answers the join at once with game_, which goes to the table.
                if (f[2].equals("1")) seat(host);
                host.send(frame);
            } else if (f[0].equals("play") && f.length > 3 && table != null && table.get(0) == this) {
                deal(f[1] + "_" + f[2] + "_" + f[3]);
            } else if (!f[0].equals("over")) {
                // game_ from the host, and the moves, photos and voice clips of a game.
                toTable(raw);
            }
        }

        /** Sits this user at the host's table and tells the table its names. */
        private void seat(User host) {
            if (host.table == null) host.table = new CopyOnWriteArrayList<>(List.of(host));
            if (!host.table.contains(this) && host.table.size() < 4) host.table.add(this);
            table = host.table;
            StringBuilder stol = new StringBuilder("stol_" + table.size() + "_");
            for (User member : table) stol.append(member.key.substring(1)).append('_');
            for (User member : table) member.send(stol.toString());
        }

        /** Shuffles the deck and sends each member play_<seat>_<rules>_<deck>_<the four seats' keys>: host 1, then 3, 4, 2. */
        private void deal(String rules) {
            List<String> cards = new ArrayList<>();
            for (int card = 0; card < 36; card++) cards.add(card < 10 ? "0" + card : "" + card);
            Collections.shuffle(cards);
            String[] seats = {"", "", "", ""};
            int[] order = {1, 3, 4, 2};
            List<User> members = table;
            for (int i = 0; i < members.size(); i++) seats[order[i] - 1] = members.get(i).key;
            String deal = rules + "_" + String.join("", cards) + "_" + String.join("_", seats);
            for (int i = 0; i < members.size(); i++) members.get(i).send("play_" + order[i] + "_" + deal);
        }

        /** The user is gone: out of the list, and its table ends for the others. */
        void leave() {
            if (!users.remove(this)) return;
            try {
                port.close();
                if (connection != null) connection.close();
            } catch (IOException ignored) {
            }
            List<User> members = table;
            if (members != null) {
                toTable("stol".getBytes(StandardCharsets.UTF_8));
                for (User member : members) member.table = null;
            }
            sendList();
        }
    }
}
