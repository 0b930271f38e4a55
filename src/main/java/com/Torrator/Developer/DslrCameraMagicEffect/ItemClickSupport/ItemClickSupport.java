/*
 * Gives a RecyclerView item taps without each adapter wiring its own listener. The constructor
 * stores itself as a tag on the RecyclerView and registers an attach listener. That listener puts
 * the one shared click listener on every child as it attaches, and the click listener looks up the
 * child's adapter position and forwards it.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.ItemClickSupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

/**
 * Item taps for a RecyclerView. A tap on an item calls the listener with its adapter position.
 * One support is kept per RecyclerView, so addTo on the same view again gives the same support and
 * a new listener replaces the old one.
 */
public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while an item is removed or the adapter has
            // changed and no layout has run yet. Such taps are dropped, as are all taps before a
            // listener is set.
            int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag key must be an app resource id, as View.setTag(int, Object) requires; addTo
        // reads the support back under the same key.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Only children attached after the support is made get this listener, and it
                // replaces any click listener the adapter put on the item root, so addTo should
                // run before the first layout.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Returns this so that addTo(view).setOnItemClickListener(...) can be chained.
        return this;
    }
}
