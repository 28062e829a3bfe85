// Stand-in for an obfuscated androidx.activity internal whose step the merged b_2 posts (kind 2).
package androidx.activity;

public class p_2 {
    public int steps;

    public void b() {
        steps++;
    }
}
