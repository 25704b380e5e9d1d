/*
 * Binds word-book cards for an endlessly looping banner list. The adapter reports
 * Integer.MAX_VALUE items and maps each position back onto the real list by remainder, so
 * scrolling wraps around. Each card loads a banner image and can tint its two text lines with the
 * bean's color string. It also builds styled text for progress (learned over total) and for the
 * pass count and today's count. One shared BannerAdapterHelper receives each created view and each
 * bound position with the item count, and taps report the bean id and the unwrapped position to
 * the optional listener.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prirara.gre.R;
import com.prirara.gre.entity.ThesaurusBean;
import com.prirara.gre.helper.BannerAdapterHelper;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.glide.LoadImageUtils;
import com.cyterix.lib_base_java.util.PathUtil;

import java.util.List;

public class ThesaurusAdapter2 extends CommonAdapter<ThesaurusBean> {

    /**
     * Every image request shares one options object, which caches decoded resources on disk.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    private OnThesaurusAdapter2Listener onThesaurusAdapter2Listener;

    public void setOnThesaurusAdapter2Listener(OnThesaurusAdapter2Listener onThesaurusAdapter2Listener) {
        this.onThesaurusAdapter2Listener = onThesaurusAdapter2Listener;
    }

    /**
     * A single helper instance serves every view holder, so it sees the creation and binding calls
     * for all cards.
     */
    private BannerAdapterHelper mBannerAdapterHelper = new BannerAdapterHelper();

    public ThesaurusAdapter2(Context context, List<ThesaurusBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_thesaurus, parent, false);
        mBannerAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder holder, final int position) {
        // This guard protects the remainder below: with an empty list, position % 0 would throw
        // ArithmeticException, and getItemCount still reports items.
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // Maps the virtual position onto the data; for example, with 3 beans, position 7 binds
        // index 7 % 3 = 1.
        final ThesaurusBean thesaurusBean = mDatas.get(position % mDatas.size());
        mBannerAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        ImageView mImageView = holder.getView(R.id.mImageView);
        LoadImageUtils.loadImage(PathUtil.imgPath(thesaurusBean.getBannerData().getPath()), mImageView, requestOptions);

        TextView tv1 = holder.getView(R.id.tv1);
        TextView tv2 = holder.getView(R.id.tv2);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // non-empty value must be a valid color string such as "#RRGGBB".
        if (thesaurusBean.getColor() != null && !TextUtils.isEmpty(thesaurusBean.getColor())) {
            tv1.setTextColor(Color.parseColor(thesaurusBean.getColor()));
            tv2.setTextColor(Color.parseColor(thesaurusBean.getColor()));
        }

        String total = String.valueOf(thesaurusBean.getTotal());
        String num = String.valueOf(thesaurusBean.getNum());
        String s = num + " /" + total + " 词";
        // With num 12 and total 300 the text is "12 /300 词". The number always leads the string,
        // so it spans indexes 0 to 2.
        int numIndex = s.indexOf(num);
        int numLastIndex = numIndex + num.length();


        // In that example the separator " /" spans indexes 2 to 4 and gets its own style.
        int xgIndex = s.indexOf(" /");
        int xgLastIndex = xgIndex + 2;

        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.ThesaurusBigStyle1), numIndex, numLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.ThesaurusBigStyle2), xgIndex, xgLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(spannableString, TextView.BufferType.SPANNABLE);

        String no = String.valueOf(thesaurusBean.getNo());
        String today = String.valueOf(thesaurusBean.getToday());
        String content = "遍数" + no + " 今日背词数量 " + today;

        // The leading label has no digits, so this finds the pass count right after the label, at
        // index 2.
        int noIndex = content.indexOf(no);
        int noLastIndex = noIndex + no.length();

        // Searching for today's count only after the label keeps it from matching the pass count.
        // With no = 3 and today = 3, indexOf("3") alone would return 2, but starting from the
        // label finds the final "3".
        int startIndex = content.indexOf(" 今日背词数量 ");
        int todayIndex = content.indexOf(today, startIndex);
        int todayLastIndex = todayIndex + today.length();

        SpannableString spannableString2 = new SpannableString(content);
        spannableString2.setSpan(new TextAppearanceSpan(mContext, R.style.ThesaurusBigStyle3), noIndex, noLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new TextAppearanceSpan(mContext, R.style.ThesaurusBigStyle3), todayIndex, todayLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(spannableString2, TextView.BufferType.SPANNABLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onThesaurusAdapter2Listener != null) {
                    // Passes the raw virtual position, not the wrapped list index.
                    onThesaurusAdapter2Listener.onThesaurusItemClick(thesaurusBean.getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        //近乎无限的条目数，使轮播可以循环
        return Integer.MAX_VALUE;
    }

    public interface OnThesaurusAdapter2Listener {
        void onThesaurusItemClick(String id, int position);
    }

}
