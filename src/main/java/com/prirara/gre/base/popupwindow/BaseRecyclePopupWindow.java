/*
 * Abstract popup window that lists items of type T in a RecyclerView, using the pop_single_grid
 * layout. initBase finds the list and a top icon, lets the subclass configure the RecyclerView,
 * and attaches an inner adapter. The adapter forwards holder creation, binding and item clicks to
 * the subclass's createViewHolder, bindViewHolder and onItemClick. The adapter owns the item list,
 * and setResults replaces its contents in place and redraws the whole list. setResults and
 * setNeedTop therefore need initBase to have run.
 */
package com.prirara.gre.base.popupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirara.gre.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclePopupWindow<T, H extends RecyclerView.ViewHolder> extends BasePopupWindow {
    protected RecyclePopAdapter adapter;
    protected RecyclerView recyclerView;
    private ImageView img_top;

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list; a null
     * argument fails in addAll.
     */
    public void setResults(List<T> results) {
        this.adapter.getResults().clear();
        this.adapter.getResults().addAll(results);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, so changes made through it appear only after a notify call.
     */
    public List<T> getResults() {
        return this.adapter.getResults();
    }

    public BaseRecyclePopupWindow(Context context) {
        super(context);
    }

    @Override
    public void initBase() {
        recyclerView = getContentView().findViewById(R.id.recycle);
        img_top = getContentView().findViewById(R.id.img_top);
        // The subclass configures the RecyclerView before the adapter is attached.
        setupRecyclerView(recyclerView);
        adapter = new RecyclePopAdapter(context);
        recyclerView.setAdapter(adapter);
        // The top icon starts hidden; subclasses can show it with setNeedTop(true) afterwards.
        setNeedTop(false);
    }


    /**
     * 是否需要置顶Icon
     */
    public void setNeedTop(boolean needTop) {
        img_top.setVisibility(needTop ? View.VISIBLE : View.GONE);
    }

    /**
     * 配置recyclerView
     */
    protected abstract void setupRecyclerView(RecyclerView recyclerView);

    @Override
    public int getLayout() {
        return R.layout.pop_single_grid;
    }

    /**
     * 創建viewHolder
     */
    protected abstract H createViewHolder(ViewGroup viewGroup, int itemType);

    /**
     * viewHolder 数据解析
     */
    protected abstract void bindViewHolder(H holder, T results, int position);

    protected void onItemClick(T results, int position) {
    }

    public class RecyclePopAdapter extends RecyclerView.Adapter<H> {
        /**
         * Only cleared and refilled in place, so references from getResults stay valid.
         */
        private List<T> results = new ArrayList<>();
        private Context context;

        public List<T> getResults() {
            return results;
        }

        public RecyclePopAdapter(Context context) {
            this.context = context;
        }

        @Override
        public H onCreateViewHolder(ViewGroup viewGroup, int i) {
            return BaseRecyclePopupWindow.this.createViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(final H holder, final int position) {
            // Item and position are captured when the row is bound. Each rebind replaces the click
            // listener, so a click reports the values from the latest bind.
            final T results = this.results.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseRecyclePopupWindow.this.onItemClick(results, position);
                }
            });
            BaseRecyclePopupWindow.this.bindViewHolder(holder, results, position);
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }


}
