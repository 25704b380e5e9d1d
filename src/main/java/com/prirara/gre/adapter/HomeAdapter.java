/*
 * Drives a fixed five-row home screen where each position has its own layout, and the row count
 * ignores the data list. getItemViewType maps a position to a layout resource and
 * onCreateViewHolder inflates that id directly, so the two must stay in step. Row 0 hands its
 * banner list to the listener, and rows 1 to 3 report a tapped text view. Row 4 shows the option
 * stored by setOption and opens it in WebActivity.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.gre.R;
import com.prirara.gre.entity.OptionBean;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.widget.BannerRecyclerView;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.List;

public class HomeAdapter extends CommonAdapter<String> {

    private OnHomeAdapterListener onHomeAdapterListener;

    public void setOnHomeAdapterListener(OnHomeAdapterListener onHomeAdapterListener) {
        this.onHomeAdapterListener = onHomeAdapterListener;
    }

    private OptionBean optionBean;

    public HomeAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Storing the option and refreshing makes row 4 bind again. Until this is called with a
     * non-null bean, row 4 keeps the layout's own text and has no click handler.
     */
    public void setOption(OptionBean optionBean) {
        this.optionBean = optionBean;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id from getItemViewType, so it is inflated as is.
        View v = mInflater.inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void convert(final ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_home_0:
                if (onHomeAdapterListener != null) {
                    // This runs on every bind of row 0, not only the first, so the listener may be
                    // asked to set up the same banner more than once.
                    onHomeAdapterListener.onInitViewPaher(holder.getView(R.id.banner_rcy));
                }
                break;
            case R.layout.item_home_1:
                holder.getView(R.id.new_words_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onHomeAdapterListener != null) {
                            // The holder is final so the click can look up this row's text view
                            // when tapped.
                            onHomeAdapterListener.onItemClick(holder.getView(R.id.new_words_tv));
                        }
                    }
                });

                break;
            case R.layout.item_home_2:
                holder.getView(R.id.ripe_words_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onHomeAdapterListener != null) {
                            onHomeAdapterListener.onItemClick(holder.getView(R.id.ripe_words_tv));
                        }
                    }
                });
                break;
            case R.layout.item_home_3:
                holder.getView(R.id.count_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onHomeAdapterListener != null) {
                            onHomeAdapterListener.onItemClick(holder.getView(R.id.count_tv));
                        }
                    }
                });
                break;
            case R.layout.item_home_4:
                if (optionBean != null) {
                    holder.setText(R.id.option_tv, optionBean.getOption());
                    holder.getView(R.id.option_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // optionBean is read when the row is tapped, so a later setOption
                            // changes what opens even before the row rebinds.
                            WebActivity.startThis(mContext, optionBean.getOption(), "http://203.0.113.10:8092/zjgre-api/resources/article");
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There are always five rows, matching the five positions mapped below. A new row needs a
        // layout case here and one in convert.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return R.layout.item_home_0;
            case 1:
                return R.layout.item_home_1;
            case 2:
                return R.layout.item_home_2;
            case 3:
                return R.layout.item_home_3;
            case 4:
                return R.layout.item_home_4;
            default:
                return -1;
        }
    }

    public interface OnHomeAdapterListener {
        void onItemClick(View view);

        void onInitViewPaher(BannerRecyclerView bannerRecyclerView);
    }
}
