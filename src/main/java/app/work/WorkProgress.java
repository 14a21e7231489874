/*
 * Immutable pair of a work spec id and its progress Data; both constructor arguments are rejected
 * when null.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

public final class WorkProgress {
	public final String workSpecId;
	public final androidx.work.Data progress;

	public WorkProgress(String workSpecId, androidx.work.Data progress) {
		Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
		Intrinsics.checkNotNullParameter(progress, "progress");
		this.workSpecId = workSpecId;
		this.progress = progress;
	}
}
