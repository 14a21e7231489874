package app.work;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;

/** Stand-in for WorkManager's WorkProgress insertion adapter (kind 3). */
public final class StatementAdapter extends EntityInsertionAdapter<WorkProgress> {
    public final MultiTypeHolder holder;
    public final int kind;

    public StatementAdapter(MultiTypeHolder holder, RoomDatabase database, int kind) {
        super(database);
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WorkProgress entity) {
        statement.bindString(1, entity.workSpecId);
        statement.bindBlob(2, Data.toByteArrayInternal(entity.progress));
    }
}
