// Stand-in for an obfuscated androidx.activity internal whose step the merged b_2 posts (kind 1).
package androidx.activity;

public class j_2 {
    public int steps;

    public static void d(j_2 a) {
        a.steps++;
    }
}
