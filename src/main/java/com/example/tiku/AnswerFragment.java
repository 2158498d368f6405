/*
 * Shows one question page. newInstance stores the question item and its position info in the
 * argument Bundle under AppConstant keys, and initData gives the binding a new RecyclerView
 * adapter, then hands those same arguments to QuestionViewModel.getData to unpack.
 */
package com.example.tiku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.example.mvvmcore.mvvm.base.BaseMvvmFragment;
import com.example.tiku.databinding.FragmentAnswerLayoutBinding;
import com.example.tiku.repository.bean.QuesIndexInfo;
import com.example.tiku.repository.bean.QuestionData;
import com.example.tiku.viewmodel.QuestionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class AnswerFragment extends BaseMvvmFragment<FragmentAnswerLayoutBinding,QuestionViewModel> {
    public static AnswerFragment newInstance(QuestionData.ItemListBean data, QuesIndexInfo info){
        Bundle bundle = new Bundle();
        // Both objects go in via putSerializable, so their types must be Serializable; keeping
        // them in the arguments rather than in fields lets them come back when the FragmentManager
        // recreates the fragment.
        bundle.putSerializable(AppConstant.EXTRA_QUESTION_DATA,data);
        bundle.putSerializable(AppConstant.EXTRA_QUESTION_INDEX_INFO,info);
        AnswerFragment answerFragment = new AnswerFragment();
        answerFragment.setArguments(bundle);
        return answerFragment;

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_answer_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The adapter variable (BR.adapter) is set on the binding here, before the view model
        // loads the question from the Bundle that newInstance filled.
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        viewModel.getData(getArguments());
    }
}
