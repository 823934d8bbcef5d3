/*
 * Builds one row of PublicArticleListActivity's article list. The constructor inflates
 * item_public_article once and keeps its four child views, and populate refills them from a
 * PublicArticleBean each time the row is reused.
 */
package com.welrolix.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.PublicArticleBean;
import com.welrolix.util.ImageLoader;

/**
 * 公众号文章列表的一行：封面、标题、摘要和日期
 */
class ArticleViewHolder implements ItemViewHolder<PublicArticleBean> {
    final PublicArticleListActivity activity;
    private final View itemView;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dateView;

    ArticleViewHolder(PublicArticleListActivity activity) {
        this.activity = activity;
        // The layout is inflated with a null parent, so layout_ attributes on the XML root are not
        // applied here.
        itemView = LayoutInflater.from(activity).inflate(R.layout.item_public_article, null);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(R.id.content);
        dateView = (TextView) itemView.findViewById(R.id.date);
    }

    @Override
    public void populate(PublicArticleBean article) {
        // Every field is overwritten on each call, so a reused row keeps nothing from its previous
        // article.
        ImageLoader.loadRoundedImage(activity, article.getImage(), imageView);
        titleView.setText(article.getTitle());
        contentView.setText(article.getContent());
        dateView.setText(article.getDate());
    }

    @Override
    public View getView() {
        return itemView;
    }
}
