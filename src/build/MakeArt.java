// Writes the placeholder art and sounds under src/main/res: one plain solid shape per picture (with a word where a
// card, button or icon needs one) and one short sine tone per sound. Run once: java src/build/MakeArt.java src/main/res
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

public class MakeArt {
    /**
     * Set by main from the first argument. Every writer resolves its output path against it, so it
     * must be set before any picture or sound is written.
     */
    static File dir;
    /**
     * Indexed by card index % 4. SUIT_COLORS and shapeOf use the same order.
     */
    static final String[] SUITS = {"Spade", "Club", "Diamond", "Heart"};
    /**
     * Indexed by card index / 4, so 9 ranks times 4 suits give the 36 cards of each set.
     */
    static final String[] RANKS = {"6", "7", "8", "9", "10", "Jack", "Queen", "King", "Ace"};
    /**
     * Parallel to RANKS: the short mark drawn in the card's corner.
     */
    static final String[] MARKS = {"6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    static final Color[] SUIT_COLORS = {new Color(0x20, 0x20, 0x20), new Color(0x10, 0x60, 0x10),
        new Color(0xC0, 0x60, 0x00), new Color(0xC0, 0x10, 0x10)};

    public static void main(String[] a) throws Exception {
        // The output folder is required; with no argument this line throws.
        dir = new File(a[0]);
        // Both folders are created before anything is written, because the file writers used below
        // need existing folders.
        new File(dir, "drawable-nodpi").mkdirs();
        new File(dir, "raw").mkdirs();
        String[] sets = {"a", "b", "c"};
        Color[] backs = {new Color(0x20, 0x40, 0xA0), new Color(0x90, 0x20, 0x20), new Color(0x40, 0x20, 0x70)};
        for (int s = 0; s < 3; s++) {
            // Card i gets suit i % 4 and rank i / 4. For example, "b13" is suit 1 (Club) with rank
            // 3 ("9").
            for (int i = 0; i < 36; i++) card(sets[s] + i, i, s);
            // Index 36 of each set is its back: a plain rectangle in that set's back colour.
            png(sets[s] + "36", 120, 180, backs[s], "rect", null, Color.WHITE);
            png("set_" + sets[s], 60, 90, backs[s], "rect", sets[s].toUpperCase(), Color.WHITE);
        }
        // With no background, png fills the suit's shape in the suit colour on a transparent
        // image.
        for (int i = 0; i < 4; i++) png("mast" + i, 48, 48, null, shapeOf(i), null, SUIT_COLORS[i]);
        Color[] bgs = {new Color(0x00, 0x50, 0x20), new Color(0x30, 0x30, 0x60), new Color(0x50, 0x30, 0x20)};
        for (int i = 0; i < 3; i++) png("bg" + i, 64, 64, bgs[i], "rect", null, Color.WHITE);
        png("foto_m", 96, 96, new Color(0x30, 0x60, 0xC0), "oval", "M", Color.WHITE);
        png("foto_w", 96, 96, new Color(0xD0, 0x50, 0x90), "oval", "W", Color.WHITE);
        for (String t : new String[]{"tv11", "tv12", "tv13", "tv21", "tv23", "tv31", "tv32", "tv33"})
            png(t, 16, 16, new Color(0xE0, 0xC0, 0x40), "rect", null, Color.WHITE);
        png("dlg", 64, 64, new Color(0x20, 0x28, 0x38), "rect", null, Color.WHITE);
        png("but_1", 160, 48, new Color(0x30, 0x70, 0xD0), "round", null, Color.WHITE);
        png("but_2", 160, 48, new Color(0xE0, 0x90, 0x20), "round", null, Color.BLACK);
        png("but_l", 48, 48, new Color(0x30, 0x70, 0xD0), "round", "<", Color.WHITE);
        png("but_r", 48, 48, new Color(0x20, 0xA0, 0x40), "round", ">", Color.WHITE);
        png("but_opts", 96, 48, new Color(0x50, 0x50, 0x50), "round", "Options", Color.WHITE);
        png("but_audi", 96, 48, new Color(0x70, 0x30, 0x90), "round", "Chat", Color.WHITE);
        png("ico_chi", 64, 64, null, "heart", "Durak", Color.RED);
        png("ico_pik", 64, 64, null, "oval", "Durak", Color.BLACK);
        png("ico_andr", 64, 64, new Color(0x60, 0xA0, 0x30), "round", "Phone", Color.WHITE);
        png("ico_btoo", 64, 64, new Color(0x20, 0x50, 0xC0), "round", "BT", Color.WHITE);
        png("ico_inet", 64, 64, new Color(0x20, 0x80, 0x80), "round", "Net", Color.WHITE);
        png("ico_wifi", 64, 64, new Color(0xA0, 0x60, 0x20), "round", "WiFi", Color.WHITE);
        png("ico_link", 64, 64, new Color(0x80, 0x80, 0x20), "round", "Share", Color.WHITE);
        for (int i = 1; i <= 8; i++) spinner("cur" + i, i);
        png("dot", 32, 32, null, "oval", null, new Color(0xF0, 0xF0, 0xF0));
        png("pogon", 128, 64, new Color(0x60, 0x40, 0x20), "rect", "Promo", Color.WHITE);
        String[] sounds = {"deck", "flip", "give", "knock", "rotation", "uho__0", "no", "go", "win", "lose"};
        // Sound i plays at 330 + 110·i Hz, so "deck" is 330 Hz and "win", at index 8, is 1210 Hz.
        for (int i = 0; i < sounds.length; i++) wav(sounds[i], 330 + 110 * i);
        // The voice lines of the sound player g_2, each by a male ("__1", lower tone) and a female ("__0") speaker.
        java.util.List<String> lines = new java.util.ArrayList<>(java.util.List.of("take", "taking", "bito", "enough", "more", "out"));
        // Adds lead0..lead8 and pass0..pass8 in alternation, so the list holds 6 + 18 = 24 lines.
        for (int rank = 0; rank < 9; rank++) { lines.add("lead" + rank); lines.add("pass" + rank); }
        // The female tone is always twice the male one. "out" (i = 5) gives 300 and 600 Hz, and
        // the last line (i = 23) gives 660 and 1320 Hz.
        for (int i = 0; i < lines.size(); i++) { wav(lines.get(i) + "__1", 200 + 20 * i); wav(lines.get(i) + "__0", 400 + 40 * i); }
    }

    /**
     * Suits 0 to 3 only; any other index throws.
     */
    static String shapeOf(int suit) { return new String[]{"oval", "rect", "diamond", "heart"}[suit]; }

    static void card(String name, int index, int set) throws IOException {
        int suit = index % 4, rank = index / 4;
        BufferedImage img = new BufferedImage(120, 180, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Higher ranks give darker faces: 255 for the 6 down to 255 − 8·12 = 159 for the ace.
        int shade = 255 - rank * 12;
        // Blue rises by 10 per set and is capped at 255. For example, a set-c ace is (159, 159,
        // 179), and a set-c 6 stays white.
        g.setColor(new Color(shade, shade, Math.min(255, shade + 10 * set)));
        g.fillRoundRect(0, 0, 120, 180, 16, 16);
        g.setColor(SUIT_COLORS[suit]);
        // The 60×60 suit shape sits at x = 30, so it is centred on the 120-pixel width.
        g.fill(shape(shapeOf(suit), 30, 70, 60, 60));
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 22));
        // The full rank name goes near the top (baseline 32) and the suit name near the bottom
        // (baseline 165).
        center(g, RANKS[rank], 120, 32);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 18));
        center(g, SUITS[suit], 120, 165);
        // The corner that a fanned hand leaves uncovered: the rank's mark over a small suit shape.
        g.setColor(SUIT_COLORS[suit]);
        // The small 20×20 shape goes under the corner mark, whose baseline is at y = 24.
        g.fill(shape(shapeOf(suit), 3, 31, 20, 20));
        g.setFont(new Font("DejaVu Sans Condensed", Font.BOLD, 22));
        g.drawString(MARKS[rank], 2, 24);
        g.dispose();
        ImageIO.write(img, "png", new File(dir, "drawable-nodpi/" + name + ".png"));
    }

    /**
     * Frames 1 to 8 put one 12-pixel white dot on a radius-16 circle around (24, 24), 45° apart.
     * Frame 3 (90°) puts its centre at (24, 40).
     */
    static void spinner(String name, int frame) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double angle = Math.PI * 2 * (frame - 1) / 8;
        g.setColor(Color.WHITE);
        g.fill(new Ellipse2D.Double(24 + 16 * Math.cos(angle) - 6, 24 + 16 * Math.sin(angle) - 6, 12, 12));
        g.dispose();
        ImageIO.write(img, "png", new File(dir, "drawable-nodpi/" + name + ".png"));
    }

    /**
     * Builds the shape inside the given box. Any kind not listed, such as "rect", gives a plain
     * rectangle.
     */
    static Shape shape(String kind, double x, double y, double w, double h) {
        switch (kind) {
            case "oval": return new Ellipse2D.Double(x, y, w, h);
            // The corner arcs are a third of the height, so a 48-pixel button has 16-pixel arcs.
            case "round": return new RoundRectangle2D.Double(x, y, w, h, h / 3, h / 3);
            case "diamond": {
                Path2D p = new Path2D.Double();
                // The diamond's corners are the midpoints of the box's four sides.
                p.moveTo(x + w / 2, y); p.lineTo(x + w, y + h / 2); p.lineTo(x + w / 2, y + h); p.lineTo(x, y + h / 2);
                p.closePath(); return p;
            }
            case "heart": {
                Path2D p = new Path2D.Double();
                // Starts at the bottom tip and runs up the left side. Two curves then form the
                // lobes, which meet at a quarter of the height, and closePath draws the right edge
                // back to the tip.
                p.moveTo(x + w / 2, y + h); p.lineTo(x, y + h * 0.35);
                p.curveTo(x, y - h * 0.1, x + w / 2, y, x + w / 2, y + h * 0.25);
                p.curveTo(x + w / 2, y, x + w, y - h * 0.1, x + w, y + h * 0.35);
                p.closePath(); return p;
            }
            default: return new Rectangle2D.Double(x, y, w, h);
        }
    }

    /**
     * The shape fills the whole image. With bg null it is drawn in fg on a transparent image and
     * the word is drawn in white, so ico_chi is a red heart with white "Durak".
     */
    static void png(String name, int w, int h, Color bg, String kind, String word, Color fg) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(bg != null ? bg : fg);
        g.fill(shape(kind, 0, 0, w, h));
        if (word != null) {
            g.setColor(bg != null ? fg : Color.WHITE);
            // The size is the smaller of half the height and 1.6·w divided by the word length,
            // with the length taken as at least 2. For "Options" on 96×48 this gives min(24, 21) =
            // 21.
            int size = Math.min(h / 2, (int) (w * 1.6 / Math.max(2, word.length())));
            g.setFont(new Font("DejaVu Sans", Font.BOLD, size));
            // Three quarters of the size stands for the letter height, so the text sits near the
            // middle. For size 21 on height 48 the baseline is (48 + 15) / 2 = 31.
            center(g, word, w, (h + size * 3 / 4) / 2);
        }
        g.dispose();
        ImageIO.write(img, "png", new File(dir, "drawable-nodpi/" + name + ".png"));
    }

    static void center(Graphics2D g, String text, int w, int baseline) {
        // The left edge is chosen so the text's advance width is centred in w. A word wider than w
        // starts at a negative x.
        g.drawString(text, (w - g.getFontMetrics().stringWidth(text)) / 2, baseline);
    }

    static void wav(String name, int hz) throws IOException {
        // 8000 samples a second for a fifth of a second gives 1600 mono 16-bit samples, which is
        // 3200 data bytes.
        int rate = 8000, n = rate / 5;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < n; i++) {
            // The amplitude starts at 8000, well inside the 16-bit range, and falls linearly
            // toward 0 by the last sample.
            int v = (int) (8000 * Math.sin(2 * Math.PI * hz * i / rate) * (1 - (double) i / n));
            // Low byte first, because WAV samples are little-endian.
            pcm.write(v & 0xff); pcm.write((v >> 8) & 0xff);
        }
        byte[] data = pcm.toByteArray();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "raw/" + name + ".wav")));
        // DataOutputStream writes big-endian, so each header number is byte-reversed. 36 is the
        // header after the RIFF size field ("WAVE", the 24-byte fmt chunk and the data header), so
        // 3200 data bytes give 3236.
        out.writeBytes("RIFF"); out.writeInt(Integer.reverseBytes(36 + data.length)); out.writeBytes("WAVEfmt ");
        // The fmt chunk is 16 bytes long, and format 1 is uncompressed PCM.
        out.writeInt(Integer.reverseBytes(16)); out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1)); out.writeInt(Integer.reverseBytes(rate));
        // Byte rate = rate × 1 channel × 2 bytes = 16000, and each sample frame is 2 bytes.
        out.writeInt(Integer.reverseBytes(rate * 2)); out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16)); out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(data.length)); out.write(data); out.close();
    }
}
