// Stand-in for emoji2's EmojiMetadata (one entry of the metadata table).
package androidx.emoji2.text;

import app.sdk.constraints.AdStatsTracker;
import emoji.EmojiMetadataTable;

public final class q_2 {
    public final AdStatsTracker repo;
    public final int index;

    public q_2(AdStatsTracker repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    private int[] codepoints() {
        return ((EmojiMetadataTable) repo.handler).codepoints[index];
    }

    public int a(int i) {
        return codepoints()[i];
    }

    public int b() {
        return codepoints().length;
    }

    // The entry's id.
    public int c() {
        return ((EmojiMetadataTable) repo.handler).ids[index];
    }
}
