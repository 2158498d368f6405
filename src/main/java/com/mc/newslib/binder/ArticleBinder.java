/*
 * Binds article rows in a multi-type list and opens the article's web page on tap. Each bind scans
 * the adapter's item list for the first and last ArticleData.ItemListBean. The first such row gets
 * rounded top corners, the last gets rounded bottom corners, and the rest stay plain white, so a
 * block of articles reads as one card even when other item types surround it.
 */
package com.mc.newslib.binder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.mc.newslib.R;
import com.mc.newslib.activity.WebActivity;
import com.mc.newslib.repository.bean.ArticleData;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ArticleBinder extends ItemViewBinder<ArticleData.ItemListBean, ArticleBinder.ViewHolder> {

  /**
   * Looked up again on each bind, so rows added or removed later move the rounded corners.
   */
  private int firstPos = -1, lastPos = -1;

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return new ViewHolder(inflater.inflate(R.layout.qc__article_item, parent, false));
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ArticleData.ItemListBean item) {
    // Both scans walk the whole item list on every bind, so the cost grows with the list length.
    firstPos = getFirstPosition();
    lastPos = getLastPosition();

    // If there is only one article, it is both first and last, and it gets only the top-rounded
    // background because this branch is checked first.
    if (getPosition(holder) == firstPos) {
      holder.itemView.setBackground(Utils.getApp().getDrawable(R.drawable.items_white_bg_top_raduis));
    } else if (getPosition(holder) == lastPos) {
      holder.itemView.setBackground(Utils.getApp().getDrawable(R.drawable.items_white_bg_bottom_raduis));
    } else {
      // Middle rows set white explicitly because a recycled holder may still carry a rounded
      // background from an earlier position.
      holder.itemView.setBackgroundColor(Color.WHITE);
    }

    holder.title.setText(item.getTitle());
    // For example, a province of A, a tag of B and a view count of 12 give "A | B | 浏览12".
    holder.desc.setText(item.getProvince() + " | " + item.getTagName() + " | 浏览" + item.getViewCount());

    holder.itemView.setOnClickListener(v -> {
      // The URL is built when the row is clicked, from the bound item's article id and the product
      // string resource.
      String url = "http://share.newsportal.example/pages/detail.html?articleId=" + item.getArticleId() +
          "&appName="+ Utils.getApp().getString(R.string.product);
      WebActivity.launch(holder.itemView.getContext(), url, "文章详情");
    });
  }

  private int getLastPosition() {
    List<?> items = getAdapter().getItems();
    for (int i = items.size() - 1; i >= 0; i--) {
      Object o = items.get(i);
      if (o instanceof ArticleData.ItemListBean) {
        return i;
      }
    }
    // With no article in the list, both scans return 0.
    return 0;
  }

  private int getFirstPosition() {
    List<?> items = getAdapter().getItems();
    for (int i = 0; i < items.size(); i++) {
      Object o = items.get(i);
      if (o instanceof ArticleData.ItemListBean) {
        return i;
      }
    }
    return 0;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView desc;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.title);
      desc = itemView.findViewById(R.id.desc);
    }
  }
}
