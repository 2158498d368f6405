/*
 * Binds the icon entries from ConfigData into a list. Each entry shows a name and a remote image
 * loaded with Glide, and a tap opens the entry's action URL in WebActivity with the name as the
 * page title. The left margin is set per position so that the first entry sits further from the
 * edge than the gaps between the others.
 */
package com.mc.newslib.binder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mc.newslib.R;
import com.mc.newslib.activity.WebActivity;
import com.mc.newslib.repository.bean.ConfigData;

import me.drakeet.multitype.ItemViewBinder;

public class EntryBinder extends ItemViewBinder<ConfigData.ConfigBean.IconsBean, EntryBinder.ViewHolder> {
  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return new ViewHolder(inflater.inflate(R.layout.qc__entry_item, parent, false));
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ConfigData.ConfigBean.IconsBean item) {
    // The cast assumes the parent supplies MarginLayoutParams. The params are changed in place on
    // every bind because holders are recycled, which is why both branches must set the margin.
    ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
    if(getPosition(holder) == 0) {
      // The first entry gets 15dp and every later one gets 10dp; dp2px converts these to pixels
      // for the screen density.
      itemLayoutParams.leftMargin = SizeUtils.dp2px(15);
    } else {
      itemLayoutParams.leftMargin = SizeUtils.dp2px(10);
    }
    holder.itemView.setLayoutParams(itemLayoutParams);

    holder.name.setText(item.getName());
    // Loading through the application context ties the request to the app's lifetime rather than
    // to the screen showing the list.
    Glide.with(Utils.getApp())
        .load(item.getImage().getUrl())
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
          }
        })
        .into(holder.icon);

    holder.itemView.setOnClickListener(v -> {
      // The entry's name becomes the title of the opened web page.
      WebActivity.launch(holder.icon.getContext(), item.getActionUrl(), item.getName());
    });
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.icon);
      name = itemView.findViewById(R.id.name);
    }
  }
}
