package interfaces;

import android.view.View;

/**
 * Item tap callback of a RecyclerView adapter: the tapped row view and its adapter position.
 */
public interface RecyclerOnItemClickListener {
    void onItemClick(View view, int position);
}
