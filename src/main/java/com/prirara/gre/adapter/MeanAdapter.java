/*
 * Binds each MeanBean's name and content into a row and restyles the content by whether the name
 * holds the marker checked in convert. It also offers isChinese checks on strings and characters.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.entity.MeanBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.List;

public class MeanAdapter extends CommonAdapter<MeanBean> {

    public MeanAdapter(Context mContext, List<MeanBean> mDatas) {
        super(mContext, mDatas, R.layout.item_mean);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        MeanBean meanBean = mDatas.get(position);
        holder.setText(R.id.name_tv, meanBean.getName());
        holder.setText(R.id.content_tv, meanBean.getContent());
        TextView mContent = holder.getView(R.id.content_tv);

        // Names without "例." (or with no name) are styled. Those containing it get the layout's
        // default look back, as the row's view may have been styled for another entry.
        if (meanBean.getName() == null || !meanBean.getName().contains("例.")) {
            mContent.getPaint().setFakeBoldText(true);
            mContent.setTextColor(mContext.getResources().getColor(R.color.trans_black_87));
        } else {
            mContent.getPaint().setFakeBoldText(false);
            mContent.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

    }

    /**
     * Returns true as soon as one character falls in the checked range, and returns false for null
     * or empty input. For "GRE词" the loop reaches the fourth character and returns true.
     */
    public boolean isChinese(String strName) {
        if (strName == null) return false;
        char[] ch = strName.toCharArray();
        for (char c : ch) {
            if (isChinese(c))
                return true;
        }
        return false;
    }

    //判断一个字符是否是中文
    public boolean isChinese(char c) {
        // Covers U+4E00 to U+9FA5 of the CJK Unified Ideographs block; Latin letters and digits
        // fall outside it.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
    }

}
