package extractor;

/** Stand-in for media3's TsPayloadReader.TrackIdGenerator: hands out track ids and format ids. */
public final class CaptionContext {
    private static final int UNSET = Integer.MIN_VALUE;
    public final String prefix;
    public final int firstTrackId;
    public final int trackIdIncrement;
    public int trackId = UNSET;
    public String formatId;

    public CaptionContext(int programNumber, int firstTrackId, int trackIdIncrement) {
        // A program number of -1 still gets a "-1/" prefix here; media3 treats -1 (C.INDEX_UNSET)
        // as no program.
        this.prefix = programNumber != UNSET ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        trackId = trackId == UNSET ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == UNSET) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
