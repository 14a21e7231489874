package playcore;

import java.util.Map;

/** Stand-in for Play Core's AssetPackStates: the bytes to download and each pack's state. */
public final class AssetPackStates {
    public final long totalBytes;
    public final Map packStates;

    public AssetPackStates(long totalBytes, Map packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }
}
