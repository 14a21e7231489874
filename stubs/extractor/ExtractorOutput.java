package extractor;

/** Stand-in for media3's ExtractorOutput: track(id, type) gives the output of one track. */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
