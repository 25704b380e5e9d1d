/*
 * Lists downloadable audio packages, each a DownloadInfo, alternating two row layouts by position,
 * and shows how much of each is on disk. On each bind, if the saved file exists, its length
 * becomes the info's read length, so progress reflects what is on disk. The status view then shows
 * done, resumable or downloading. Its click hands the DownloadInfo to the listener.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.gre.R;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.net.download.DownloadInfo;

import java.io.File;
import java.util.List;

public class OffLineAdapter extends CommonAdapter<DownloadInfo> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OffLineAdapter(Context mContext, List<DownloadInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns a layout id, so the view type is inflated as is.
        View v = mInflater.inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

        TextView mStatusTv = holder.getView(R.id.status_tv);
        final DownloadInfo info = mDatas.get(position);
        // If no file exists at the save path, the stored read length is kept unchanged.
        File file = new File(info.getSavePath());
        if (file.exists()) {
            info.setReadLength(file.length());
        }
        holder.setText(R.id.title_tv, info.getThesaurus_name());
        holder.setText(R.id.hint1_tv, "音频包 " + getSize(info.getContentLength()));
        holder.setText(R.id.hint2_tv, "已下载 " + getSize(info.getReadLength()));
        // Equal lengths mean the package is complete. The status view is disabled so taps no
        // longer reach the listener.
        if (info.getContentLength() == info.getReadLength()) {//下载完成
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mStatusTv.setText("已下载");
            mStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            mStatusTv.setEnabled(false);
        } else if (info.getReadLength() < info.getContentLength()) { //暂停
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_download, 0, 0, 0);
            mStatusTv.setText(null);
            mStatusTv.setEnabled(true);
        } else if (info.getIsDownload() == 1) {//正在下载中
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mStatusTv.setText("正在下载...");
            mStatusTv.setTextColor(Color.parseColor("#F4CD55"));
            mStatusTv.setEnabled(false);
        }

        mStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDowanload(info);
                }
            }
        });

    }

    private String getSize(long size) {
        float s = size / 1024 / 1024;
        return String.valueOf(s) + "MB";
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return R.layout.item_off_line_one;
        } else {
            return R.layout.item_off_line_two;
        }
    }

    public interface OnItemClickListener {
        void onDowanload(DownloadInfo info);
    }
}
