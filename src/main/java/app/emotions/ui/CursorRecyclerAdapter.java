/*
 * Adapts an Android Cursor to a RecyclerView. Rows are counted and bound only while dataValid is
 * set and a cursor is held. Each row is reached by moving the cursor to the position before the
 * subclass's bindView reads it. swapCursor changes the cursor and the validity flag together, and
 * refreshes the whole list unless the same cursor is passed again.
 */
package app.emotions.ui;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter {
    public Cursor cursor;
    public boolean dataValid;
    /**
     * Column index that getItemId reads the id from; swapCursor(null) sets it to -1.
     */
    public int rowIdColumn;

    /**
     * The cursor passed in is already moved to the holder's position, so implementations read the
     * current row.
     */
    public abstract void bindView(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        Cursor cursor;
        // An invalid or absent data set counts as zero rows, so the list shows nothing rather than
        // touching a missing cursor.
        if (!this.dataValid || (cursor = this.cursor) == null) {
            return 0;
        }
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override // RecyclerView.Adapter
    public long getItemId(int i) {
        if (!this.dataValid) {
            throw new IllegalStateException("Cannot get item");
        }
        Cursor cursor = this.cursor;
        // Moving first makes getLong read this row's id; a position past the end, such as 5 on a
        // 3-row cursor, makes moveToPosition return false and this throws.
        if (cursor == null || !cursor.moveToPosition(i)) {
            throw new IllegalStateException(("Could not move cursor " + i + " and annot get item").toString());
        }
        Cursor cursor2 = this.cursor;
        if (cursor2 != null) {
            return cursor2.getLong(this.rowIdColumn);
        }
        return 0L;
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (!this.dataValid) {
            throw new IllegalStateException("Cannot bind view holder");
        }
        Cursor cursor = this.cursor;
        // Binding needs the cursor on this row; a position it cannot reach throws instead of
        // binding stale data.
        if (cursor == null || !cursor.moveToPosition(i)) {
            throw new IllegalStateException("Could not move cursor " + i);
        }
        bindView(holder, this.cursor);
    }

    /**
     * A new non-null cursor replaces the held one without closing it. Null closes the held cursor,
     * resets rowIdColumn and marks data invalid, so getItemCount then returns 0.
     */
    public final void swapCursor(Cursor cursor) {
        if (cursor == this.cursor) {
            return;
        }
        if (cursor != null) {
            this.cursor = cursor;
            this.dataValid = true;
            notifyDataSetChanged();
        } else {
            Cursor cursor2 = this.cursor;
            if (cursor2 != null) {
                cursor2.close();
            }
            this.cursor = null;
            this.rowIdColumn = -1;
            this.dataValid = false;
            notifyDataSetChanged();
        }
    }
}
