// Stand-in for emoji2's MetadataRepo.Node (code point trie).
package androidx.emoji2.text;

import android.util.SparseArray;

public final class t_2 {
    public final SparseArray<t_2> children;
    public q_2 data;

    public t_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    // Puts the metadata under the path of its code points from start to end.
    public void a(q_2 metadata, int start, int end) {
        int codepoint = metadata.a(start);
        t_2 node = children.get(codepoint);
        if (node == null) {
            node = new t_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
