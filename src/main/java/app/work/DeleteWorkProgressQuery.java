/*
 * Builds one of two Room delete statements for WorkProgress: variant 0 binds a single
 * work_spec_id, and any other variant deletes every row.
 */
package app.work;

import androidx.room.RoomDatabase;

public final class DeleteWorkProgressQuery extends androidx.room.SharedSQLiteStatement {
	public final int variant;

	public DeleteWorkProgressQuery(RoomDatabase database, int variant) {
		super(database);
		this.variant = variant;
	}

	@Override
	public final String createQuery() {
		switch(this.variant) {
			case 0:
				return "DELETE from WorkProgress where work_spec_id=?";
			default:
				return "DELETE FROM WorkProgress";
		}
	}

}
