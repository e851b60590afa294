/*
 * Triggers paging for a RecyclerView with a LinearLayoutManager: when the last item becomes
 * visible it calls onLoadMore with the next page number, then waits for the item count to grow
 * before calling again.
 */
package lantevik.single.tv.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final int visibleThreshold = 1;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private final int startingPageIndex = 0;
    private final LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = mLinearLayoutManager.getItemCount();

        // A shrinking list resets paging; an empty one also re-arms loading so the next items
        // added count as a finished load.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: 20 items with position 19 visible gives 20 <= 20, so onLoadMore(1, 20) runs
        // once.
        if (!loading && (totalItemCount <= (lastVisibleItemPosition+ 1 )) ) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }

    }
}
