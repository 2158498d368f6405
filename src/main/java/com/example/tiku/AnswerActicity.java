/*
 * Runs a question-answering screen that pages through one fragment per question. start() puts the
 * practice type and title into the Intent, initParam reads them back, and initData asks
 * AnswerViewModel for that type's questions and shows the title. When quesLiveData emits a
 * QuestionData, generateFragment builds one AnswerFragment per item and installs them as the
 * pager's pages. An AutoNextPageEvent posted on LiveBus advances the pager by one page after a
 * short delay.
 */
package com.example.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ThreadUtils;
import com.example.mvvmcore.mvvm.base.BaseMvvmAvtivity;
import com.example.mvvmcore.mvvm.base.ViewModelFactory;
import com.example.mvvmcore.mvvm.bus.LiveBus;
import com.example.tiku.databinding.ActivityAnswerBinding;
import com.example.tiku.event.AutoNextPageEvent;
import com.example.tiku.repository.ApiDataRepository;
import com.example.tiku.repository.bean.QuesIndexInfo;
import com.example.tiku.repository.bean.QuestionData;
import com.example.tiku.viewmodel.AnswerViewModel;

import java.util.ArrayList;
import java.util.List;

public class AnswerActicity extends BaseMvvmAvtivity<ActivityAnswerBinding,AnswerViewModel> {

    private int mPracticeType;//练习类型
    private String title;
    /**
     * Both extras are read back in initParam under the same AppConstant keys, so the keys here and
     * there must match.
     */
    public static void start(Context context,int type,String title){
        Intent intent = new Intent(context,AnswerActicity.class);
        intent.putExtra(AppConstant.EXTRA_TYPE,type);
        intent.putExtra(AppConstant.PAGE_TITLE,title);
        context.startActivity(intent);

    }

    @Override
    public AnswerViewModel initViewModel() {
        // The factory receives the application and the repository singleton; ViewModelProviders
        // scopes the AnswerViewModel to this activity, so the same instance is returned across
        // configuration changes.
        return ViewModelProviders.of(this,
                ViewModelFactory.getInstance(getApplication(), ApiDataRepository.getInstance()))
                .get(AnswerViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_answer;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // A missing type extra falls back to 0, and that value is what initData passes to
        // requestData.
        mPracticeType = getIntent().getIntExtra(AppConstant.EXTRA_TYPE,0);
        title = getIntent().getStringExtra(AppConstant.PAGE_TITLE);
    }

    @Override
    public void initData() {
        viewModel.requestData(mPracticeType);
        binding.tvTitle.setText(title);

    }

    @Override
    public void initViewObservable() {
        viewModel.quesLiveData.observe(this,this::generateFragment);
        LiveBus.INSTANCE.with(AutoNextPageEvent.class)
                .observeNotSticky(this,event -> ThreadUtils.runOnUiThreadDelayed(() -> { binding.vpContainer.setCurrentItem(binding.vpContainer.getCurrentItem()+1,true);},600));//第二参数是延迟的ms
    }

    /**
     * For example, 3 items give fragments with QuesIndexInfo(3,0), (3,1) and (3,2), so each page
     * knows its position and the total. Every emission builds a fresh list and replaces the
     * pager's adapter; an empty item list gives an empty fragment list.
     */
    private void generateFragment(QuestionData data){
        List<Fragment> list = new ArrayList<>();
        List<QuestionData.ItemListBean> itemListBeans = data.getItemList();
        int quesSize = itemListBeans.size();
        for (int i = 0;i<quesSize;i++){
            list.add(AnswerFragment.newInstance(itemListBeans.get(i),new QuesIndexInfo(quesSize,i)));

        }

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),list);
        binding.vpContainer.setAdapter(adapter);
    }
}
