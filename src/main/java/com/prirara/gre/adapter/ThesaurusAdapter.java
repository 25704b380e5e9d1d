/*
 * Builds one pager page per ThesaurusBean, each with a banner image, a progress line and a counts
 * line, and reports a tapped page with its bean and position. Data goes in through setData
 * followed by notifyDataSetChanged. Because getItemPosition answers POSITION_NONE, the pager then
 * drops and rebuilds every page instead of keeping old ones. Each page's root view is itself the
 * key returned by instantiateItem, and isViewFromObject and destroyItem rely on that.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prirara.gre.R;
import com.prirara.gre.callback.OnBannerItemClickListener;
import com.prirara.gre.entity.ThesaurusBean;
import com.cyterix.lib_base_java.glide.LoadImageUtils;
import com.cyterix.lib_base_java.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class ThesaurusAdapter extends PagerAdapter {
    /**
     * One shared request option caches both original and transformed images on disk for every
     * banner load.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    private List<ThesaurusBean> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnBannerItemClickListener<ThesaurusBean> onBannerItemClickListener;
    private Context context;

    public ThesaurusAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents of the existing list without notifying. notifyDataSetChanged must be
     * called afterwards for the pager to update; every page is then built again. A null list
     * throws.
     */
    public void setData(List<ThesaurusBean> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener<ThesaurusBean> onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so a data refresh never shows a page built
        // from the old list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final ThesaurusBean bean = dataList.get(position);
        View pageView = mInflater.inflate(R.layout.item_thesaurus, container, false);
        ImageView imageView = pageView.findViewById(R.id.mImageView);
        LoadImageUtils.loadImage(PathUtil.imgPath(bean.getBannerData().getPath()), imageView, requestOptions);
        TextView tv1 = pageView.findViewById(R.id.tv1);
        TextView tv2 = pageView.findViewById(R.id.tv2);

        // Text color is applied only when the color string is non-empty. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (bean.getColor() != null) {
            if (!TextUtils.isEmpty(bean.getColor())) {
                tv1.setTextColor(Color.parseColor(bean.getColor()));
                tv2.setTextColor(Color.parseColor(bean.getColor()));
            }
        }

        String total = String.valueOf(bean.getTotal());
        String num = String.valueOf(bean.getNum());
        String text1 = num + " /" + total + " 词";

        // With num 12 and total 500 the text is "12 /500 词": the number spans 0 to 2 and " /"
        // spans 2 to 4. indexOf(num) finds index 0 because the text starts with num.
        int firstStart = text1.indexOf(num);
        int firstEnd = firstStart + num.length();
        int secondStart = text1.indexOf(" /");
        int secondEnd = secondStart + 2;
        SpannableString ssb = new SpannableString(text1);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.ThesaurusBigStyle1), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.ThesaurusBigStyle2), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(ssb, TextView.BufferType.SPANNABLE);
        String text2 = "遍数" + 0 + " 今日背词数量 " + 0;
        // In "遍数0 今日背词数量 0" the first 0 is at index 2, which gives the span 2 to 3.
        int textStart = text2.indexOf("0");
        int textEnd = textStart + 1;

        // Searching from the start of " 今日背词数量 " at index 3 skips the first 0 and finds the second
        // at index 11, which gives the span 11 to 12.
        int todayStart = text2.indexOf("0", text2.indexOf(" 今日背词数量 "));
        int todayEnd = todayStart + 1;
        SpannableString ssb1 = new SpannableString(text2);
        ssb1.setSpan(new TextAppearanceSpan(context, R.style.ThesaurusBigStyle3), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb1.setSpan(new TextAppearanceSpan(context, R.style.ThesaurusBigStyle3), todayStart, todayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(ssb1, TextView.BufferType.SPANNABLE);

        // bean and position are captured for this page. Since every page is rebuilt after a data
        // change, they stay in step with dataList.
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onBannerItemClick(bean, position);
                }

            }
        });

        container.addView(pageView);
        return pageView;
    }
}
