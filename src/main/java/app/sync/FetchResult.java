/*
 * Immutable holder for one parse result: timestamp, payload, metadata, a score range and a count.
 */
package app.sync;

import content.Payload;
import metadata.Metadata;

/** Result produced by a {@link JsonParser}. */
public final class FetchResult {
  public final long timestamp;
  public final Payload payload;
  public final Metadata meta;
  /**
   * minScore and maxScore are stored as given; the constructor does not check that min is at most
   * max.
   */
  public final double minScore;
  public final double maxScore;
  public final int count;

  public FetchResult(long timestamp, Payload payload, Metadata meta,
                     double minScore, double maxScore, int count) {
    this.timestamp = timestamp;
    this.payload = payload;
    this.meta = meta;
    this.minScore = minScore;
    this.maxScore = maxScore;
    this.count = count;
  }
}
