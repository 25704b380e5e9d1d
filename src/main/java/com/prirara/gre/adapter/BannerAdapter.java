/*
 * Feeds a pager with banner pages, one per item in its own list, each inflated from
 * item_banner_home or from a layout id given to the constructor. A page loads its image from the
 * item's getBannerData().getPath() through PathUtil.imgPath and passes a tap, with the item and
 * its page index, to an optional OnBannerItemClickListener. Pages are added to the container when
 * created and removed when destroyed, and the page view itself is the key object the pager tracks.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirara.gre.R;
import com.prirara.gre.callback.BaseBannerIm;
import com.prirara.gre.callback.OnBannerItemClickListener;
import com.cyterix.lib_base_java.glide.LoadImageUtils;
import com.cyterix.lib_base_java.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner轮播adapter
 */

public class BannerAdapter<T extends BaseBannerIm> extends PagerAdapter {

    private Context context;
    private List<T> dataList;
    private LayoutInflater mInflater;
    private int layoutId;
    private OnBannerItemClickListener<T> onBannerItemClickListener;

    public void setOnBannerItemClickListener(OnBannerItemClickListener<T> onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public BannerAdapter(Context context) {
        this.dataList = new ArrayList<>();
        this.layoutId = R.layout.item_banner_home;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    public BannerAdapter(Context context, int layoutId) {
        this.dataList = new ArrayList<>();
        this.layoutId = layoutId;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; it does not notify the pager, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<T> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final T bannerItem = dataList.get(position);
        View itemView = mInflater.inflate(layoutId, container, false);
        // Any layout passed to the constructor must contain an ImageView with the id mImageView
        // for the image to load.
        ImageView mImageView = itemView.findViewById(R.id.mImageView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onBannerItemClick(bannerItem, position);
                }
            }
        });
        LoadImageUtils.loadImage(PathUtil.imgPath(bannerItem.getBannerData().getPath()), mImageView);
        container.addView(itemView);
        return itemView;

    }
}
