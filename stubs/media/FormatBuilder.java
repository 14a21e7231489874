package media;

import java.util.List;

/** Stand-in for media3's Format.Builder. */
public final class FormatBuilder {
    public String id;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    /**
     * Defaults to 0, not media3's NO_VALUE (-1).
     */
    public int accessibilityChannel;
    public List initializationData;
}
