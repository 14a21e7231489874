/*
 * Kinds of change a tracker reports to listeners about one URL.
 */
package download;

public enum ChangeType { ADDED, UPDATED , REMOVED }
