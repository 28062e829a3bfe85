// Stand-in for emoji2's flatbuffer MetadataList (ids and code points per entry).
package emoji;

public final class EmojiMetadataTable {
    public final int[] ids;
    public final int[][] codepoints;

    public EmojiMetadataTable(int[] ids, int[][] codepoints) {
        this.ids = ids;
        this.codepoints = codepoints;
    }

    public int entryCount() {
        return ids.length;
    }
}
