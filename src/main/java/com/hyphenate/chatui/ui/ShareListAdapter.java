/*
 * Serves the share list's conversation rows by counting and indexing the list it was given, and
 * hands all row building to the fragment through InflateView. It also owns an image displayer that
 * loads each nine-grid cell's avatar from a URL.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.ui.view.ImageDisplayer;
import com.welrolix.ui.view.NineGridImageView;
import com.hyphenate.chatui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareListAdapter<T> extends BaseAdapter {
    private List<T> datas = new ArrayList<>();
    private Map<String, Integer> checkIds = new HashMap<>();
    private InflateView inflateView;
    protected ImageDisplayer mAdapter;

    public ShareListAdapter(List<T> datas, Map<String, Integer> checkIds, Fragment fragment) {
        this.datas = datas;
        this.checkIds = checkIds;
        // The fragment passed in must implement InflateView; otherwise this cast throws
        // ClassCastException during construction.
        this.inflateView = (InflateView) fragment;
        mAdapter = new ImageDisplayer<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String str) {
                EaseUserUtils.setUserAvatarByUrl(context, str, imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
    }

    public interface InflateView {
        View getInflateView(int position, View convertView, ViewGroup parent);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return inflateView.getInflateView(position, convertView, parent);
    }

    /**
     * Its fields are filled by the fragment's getInflateView, and the holder is stored as the row
     * view's tag for reuse.
     */
    class ViewHolder {
        protected CheckBox checkBox;
        protected NineGridImageView groupIcon;
        protected ImageView singIcon;
        protected TextView name;
    }
}
