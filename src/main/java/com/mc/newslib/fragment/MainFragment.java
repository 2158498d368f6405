/*
 * Builds a home screen with image banners at the top, a horizontal row of icon entries, a vertical
 * article list and a question-bank section whose visibility depends on the server. onCreateView
 * inflates the layout and wires views and adapters, then onViewCreated starts loadData, and
 * pull-to-refresh reruns it. The three network results land in separate callbacks that write into
 * the adapters and views set up earlier, so initView must run before any request. All
 * subscriptions share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.mc.newslib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.mvvmcore.mvvm.network.BaseNetWorkManager;
import com.example.mvvmcore.mvvm.network.response.ResponseTransformer;
import com.example.mvvmcore.mvvm.network.schedulers.SchedulerProvider;
import com.example.tiku.AnswerActicity;
import com.example.tiku.repository.TikuApiInterface;
import com.example.tiku.repository.bean.QuestionData;
import com.mc.newslib.R;
import com.mc.newslib.activity.WebActivity;
import com.mc.newslib.binder.ArticleBinder;
import com.mc.newslib.binder.EntryBinder;
import com.mc.newslib.repository.ApiDataRepository;
import com.mc.newslib.repository.bean.ArticleData;
import com.mc.newslib.repository.bean.ConfigData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import me.drakeet.multitype.MultiTypeAdapter;

public class MainFragment extends Fragment {
    public ImageView ivMryl;
    public ImageView ivSjlx;
    public ImageView ivZnst;

    private RecyclerView rcvKsjt;
    private RecyclerView rcvInfo;
    private ViewGroup mHeaderContainer;
    private SmartRefreshLayout mRefresh;

    private MultiTypeAdapter mConfigAdapter;
    private MultiTypeAdapter mArticleAdapter;
    private ConstraintLayout tikuContainer;
    /**
     * Collects the subscriptions of every loadData call; clearing rather than disposing it keeps
     * it usable when the fragment later gets a new view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView has assigned every view and adapter that the callbacks in loadData
        // write to.
        loadData();
    }

    /**
     * Fires three independent requests. The article result and the config failure end the refresh
     * spinner. All three are dropped when the view is destroyed.
     */
    private void loadData() {
        mDisposables.add(ApiDataRepository.getInstance()
                .getConfigListData(getString(R.string.home_key))
                .subscribe(new Consumer<ConfigData>() {
                    @Override
                    public void accept(ConfigData data) throws Exception {
                        bindTopData(data.getConfig().getTopList());
                        List<ConfigData.ConfigBean.IconsBean> icons = data.getConfig().getIcons();
                        // setItems swaps in the whole list and notifyDataSetChanged redraws every
                        // row, so a refresh replaces the items rather than appending to them.
                        mConfigAdapter.setItems(icons);
                        mConfigAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishRefresh();
                        ToastUtils.showShort("请求异常");
                        throwable.printStackTrace();
                    }
                }));
        mDisposables.add(ApiDataRepository.getInstance()
                .getArticleListData(getString(R.string.find_home_article_tagId))
                .subscribe(new Consumer<ArticleData>() {
                    @Override
                    public void accept(ArticleData data) throws Exception {
                        finishRefresh();
                        mArticleAdapter.setItems(data.getItemList());
                        mArticleAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishRefresh();
                        throwable.printStackTrace();
                    }
                }));

        // The question-bank request goes straight to the network manager with page 0 and the
        // product string, and applies handleResult and the schedulers in the same order as
        // ApiDataRepository does.
        mDisposables.add(BaseNetWorkManager.getInstance()
                .getCoreInterface(TikuApiInterface.class)
                .getQuestionList(0, Utils.getApp().getString(R.string.product))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<QuestionData>() {
                    @Override
                    public void accept(QuestionData data) throws Exception {
                        // Visible only when the response has a non-empty item list; null data, a
                        // null list or an empty list hide the section, and so does any error
                        // below.
                        boolean hasTiku = data != null && data.getItemList() !=null&&
                                !data.getItemList().isEmpty();
                        tikuContainer.setVisibility(hasTiku ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tikuContainer.setVisibility(View.GONE);
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Fills the header ImageViews from topList by position, as far as both reach. Extra entries are
     * ignored; views without an entry and a null or empty list leave the header unchanged.
     */
    private void bindTopData(List<ConfigData.ConfigBean.TopListBean> topList) {
        if (topList != null && !topList.isEmpty()) {
            // Stops at the shorter of the two: with 5 entries and 3 child views it binds 3, and
            // with 2 entries and 3 views the third keeps its previous image and listener.
            for (int i = 0; i < mHeaderContainer.getChildCount() && i < topList.size(); i++) {
                // Assumes every child of the header container is an ImageView; any other view type
                // here throws ClassCastException.
                ImageView childAt = (ImageView) mHeaderContainer.getChildAt(i);
                // The radius is 8 pixels, since RoundedCorners takes pixels.
                RequestOptions transform = RequestOptions.bitmapTransform(new RoundedCorners(8));
                ConfigData.ConfigBean.TopListBean topListBean = topList.get(i);
                Glide.with(getContext()).load(topListBean.getImage().getUrl()).apply(transform).into(childAt);
                // topListBean is a fresh local in each iteration, so each banner opens its own
                // action URL and name.
                childAt.setOnClickListener(view -> {
                    WebActivity.launch(getContext(), topListBean.getActionUrl(), topListBean.getName());
                });
            }
        }
    }

    private void initView(View view) {
        tikuContainer = view.findViewById(R.id.cl_tiku_container);
        rcvKsjt = view.findViewById(R.id.rcv_ksjt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal row for the icon entries; the article list below keeps the default vertical
        // orientation.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcvKsjt.setLayoutManager(layoutManager);
        mConfigAdapter = new MultiTypeAdapter();
        mConfigAdapter.register(ConfigData.ConfigBean.IconsBean.class, new EntryBinder());
        rcvKsjt.setAdapter(mConfigAdapter);

        rcvInfo = view.findViewById(R.id.rcv_info);
        LinearLayoutManager infoLayoutManager = new LinearLayoutManager(getContext());
        rcvInfo.setLayoutManager(infoLayoutManager);
        mArticleAdapter = new MultiTypeAdapter();
        mArticleAdapter.register(ArticleData.ItemListBean.class, new ArticleBinder());
        rcvInfo.setAdapter(mArticleAdapter);

        mHeaderContainer = view.findViewById(R.id.rl_head_container);
        mRefresh = view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh reruns all three requests; earlier ones still in flight stay in the
        // composite and are not cancelled.
        mRefresh.setOnRefreshListener(refreshLayout -> loadData());

        ivMryl = view.findViewById(R.id.iv_mryl);
        ivSjlx = view.findViewById(R.id.iv_sjlx);
        ivZnst = view.findViewById(R.id.iv_znst);
        ivMryl.setOnClickListener(v -> AnswerActicity.start(getContext(), 0, "每日一题"));
        ivSjlx.setOnClickListener(v -> AnswerActicity.start(getContext(), 1, "随机练习"));
        ivZnst.setOnClickListener(v -> AnswerActicity.start(getContext(), 1, "智能刷题"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes every pending request so that no callback touches the views of the destroyed
        // layout.
        mDisposables.clear();
    }

    /**
     * Null-checked because mRefresh is only assigned in initView; before that, the call does
     * nothing.
     */
    public void finishRefresh() {
        if (mRefresh != null)
            mRefresh.finishRefresh();
    }
}
