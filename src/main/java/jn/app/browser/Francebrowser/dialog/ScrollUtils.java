package jn.app.browser.Francebrowser.dialog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollUtils {

    public static boolean isRecyclerView(View view) {
        return view instanceof RecyclerView;
    }

    /**
     * Casts without checking, so call isRecyclerView first. Throws for layout managers that are
     * not in the list below.
     */
    public static boolean canScrollDown(View view) {
        RecyclerView recyclerView = (RecyclerView) view;

        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        int itemCount = recyclerView.getAdapter().getItemCount();

        int lastVisibleItemPosition;
        if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else {
            throw new AppDialog.DialogException("Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any new layout managers.");
        }

        // When the dialog content has not been filled, there's
        // no reason to do calculations since there's no way to scroll.
        if (lastVisibleItemPosition == RecyclerView.NO_POSITION)
            return false;

        // For example, with 10 items and position 9 visible, the last item is on screen, so only a
        // clipped bottom edge allows scrolling.
        boolean lastItemVisible = lastVisibleItemPosition == itemCount - 1;

        // The last item is visible: scrolling is only possible if it is cut off
        if (lastItemVisible) {
            View bottomView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);

            // Check if the bottom item reaches past the bottom padding
            int bottomOffset = bottomView.getBottom();
            // For example, a height of 500 with bottom padding 16 gives 484. A child whose bottom
            // is at 490 still needs scrolling.
            int summedPadding = recyclerView.getHeight() - recyclerView.getPaddingBottom();

            return bottomOffset > summedPadding;
        }

        // Still have items to show / scroll to
        return true;
    }


}
