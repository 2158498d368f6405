/*
 * Shows an about screen: a rounded launcher icon, the app name joined with its version, and four
 * clickable rows. onCreateView registers the fragment itself as the click listener for those rows,
 * and onClick dispatches on the view id to either a delayed toast or a web page. Any toast still
 * pending on the shared Handler is dropped in onDestroyView.
 */
package com.mc.newslib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mc.newslib.R;
import com.mc.newslib.activity.WebActivity;
import com.mc.newslib.util.SystemUtils;

public class MeFragment extends Fragment implements View.OnClickListener {

    private ImageView icon;
    private TextView appInfo;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * fragment, normally the main thread.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_me, container, false);
        icon = view.findViewById(R.id.icon);
        // dp2px converts 10 dp to pixels for the current screen density, since RoundedCorners
        // takes pixels.
        RequestOptions transform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));
        Glide.with(context).load(R.drawable.mucang__ic_launcher).apply(transform).into(icon);
        appInfo = view.findViewById(R.id.app_info);

        String appName = context.getResources().getString(R.string.app_name);
        String versionName = SystemUtils.getVersionName(getContext());
        // Name and version are joined with no separator.
        appInfo.setText(appName+versionName);

        view.findViewById(R.id.check_update).setOnClickListener(this);
        view.findViewById(R.id.feed_back).setOnClickListener(this);
        view.findViewById(R.id.user_agreement).setOnClickListener(this);
        view.findViewById(R.id.private_policy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_update) {
            // No network check happens. After an 800 ms delay it always reports the app as
            // current, unless the view is destroyed first.
            handler.postDelayed(() -> {
                Toast.makeText(getContext(), "您的应用已是最新版本", Toast.LENGTH_LONG).show();
            }, 800L);
        } else if (id == R.id.feed_back) {
            // Each web page adds the product string resource as its appName query parameter; an id
            // that matches none of the four branches does nothing.
            WebActivity.launch(getContext(), "https://share-m.app.example/pages/feedback.html?appName=" + getString(R.string.product), "意见反馈");
        } else if (id == R.id.user_agreement) {
            WebActivity.launch(getContext(), "https://share-m.app.example/pages/protocol.html?appName=" + getString(R.string.product), "用户协议");
        } else if (id == R.id.private_policy) {
            WebActivity.launch(getContext(), "https://share-m.app.example/pages/privacy.html?appName=" + getString(R.string.product), "隐私政策");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so the delayed toast cannot
        // fire after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
