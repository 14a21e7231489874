package app.work;

/**
 * Progress of one work spec; both fields are required and non-null.
 */
public final class WorkProgress {
	public final String workSpecId;
	public final h5.WorkData progress;

	public WorkProgress(String workSpecId, h5.WorkData progress) {
		hc.ParameterChecks.checkNotNullParameter(workSpecId, "workSpecId");
		hc.ParameterChecks.checkNotNullParameter(progress, "progress");
		this.workSpecId = workSpecId;
		this.progress = progress;
	}
}
