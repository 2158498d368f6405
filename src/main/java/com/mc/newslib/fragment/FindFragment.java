/*
 * Shows a list of articles fetched for the tag id stored in R.string.find_article_tagId.
 * onCreateView builds the RecyclerView with a MultiType adapter that maps article items to
 * ArticleBinder. onViewCreated then requests the data from ApiDataRepository and hands the list to
 * that adapter on success.
 */
package com.mc.newslib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.newslib.R;
import com.mc.newslib.binder.ArticleBinder;
import com.mc.newslib.repository.ApiDataRepository;
import com.mc.newslib.repository.bean.ArticleData;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Discovery tab: the article list for this tab's own tag id.
 */
public class FindFragment extends Fragment {
    /**
     * Created in onCreateView and filled by the subscription started in onViewCreated, which
     * always runs after it.
     */
    private MultiTypeAdapter mArticleAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_find, container, false);
        RecyclerView rcvArticle = view.findViewById(R.id.rcv_find);
        rcvArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        mArticleAdapter = new MultiTypeAdapter();
        // Items are matched to binders by class, and only ArticleData.ItemListBean is registered
        // here.
        mArticleAdapter.register(ArticleData.ItemListBean.class, new ArticleBinder());
        rcvArticle.setAdapter(mArticleAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new request is sent each time the view is created; on error only the stack trace is
        // printed and the list stays as it was.
        ApiDataRepository.getInstance()
                .getArticleListData(getString(R.string.find_article_tagId))
                .subscribe(data -> {
                    // The whole item list is replaced; notifyDataSetChanged then redraws every
                    // row.
                    mArticleAdapter.setItems(data.getItemList());
                    mArticleAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }
}
