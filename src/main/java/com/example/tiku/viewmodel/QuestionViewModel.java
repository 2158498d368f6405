/*
 * Holds one question screen. getData reads the question and its index info from a Bundle,
 * publishes both, and turns each option into an AnswerViewItemModel appended to observableList.
 * The item models call back into this object, using their position in observableList to judge a
 * click and writing showAnswer and answerInfoLiveData. itemBinding binds each item to item_answer
 * through the viewModel variable.
 */
package com.example.tiku.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.example.mvvmcore.mvvm.base.BaseViewModel;
import com.example.mvvmcore.mvvm.event.SingleLiveEvent;
import com.example.tiku.AppConstant;
import com.example.tiku.BR;
import com.example.tiku.R;
import com.example.tiku.repository.ApiDataRepository;
import com.example.tiku.repository.bean.QuesIndexInfo;
import com.example.tiku.repository.bean.QuestionData;
import com.example.tiku.utils.AnswerIndexUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.jetbrains.annotations.NotNull;

public class QuestionViewModel extends BaseViewModel<ApiDataRepository> {
    //题目实体类
    public SingleLiveEvent<QuestionData.ItemListBean> quesLiveData = new SingleLiveEvent<>();
    //题目索引
    public SingleLiveEvent<QuesIndexInfo> indexLiveData = new SingleLiveEvent<>();
    //答案信息提示，获取根据是否已选择可动态改变
    public SingleLiveEvent<String> answerInfoLiveData = new SingleLiveEvent<>();
    //显示正确答案
    public SingleLiveEvent<Boolean> showAnswer = new SingleLiveEvent<>();

    //答案的集合
    public ObservableList<AnswerViewItemModel> observableList = new ObservableArrayList<>();
    //答案的binding条目
    public ItemBinding<AnswerViewItemModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_answer);


    public QuestionViewModel(@NonNull Application application) {
        super(application);
    }

    public QuestionViewModel(@NonNull Application application, ApiDataRepository model) {
        super(application, model);
        // showAnswer starts as false only through this constructor; the one-argument constructor
        // leaves it unset.
        showAnswer.setValue(false);
    }


    /**
     * The bundle must hold a question under EXTRA_QUESTION_DATA; a missing one makes the loop throw.
     */
    public void getData(@NotNull Bundle bundle) {
        //题目实体
        QuestionData.ItemListBean bean =
                (QuestionData.ItemListBean) bundle.getSerializable(AppConstant.EXTRA_QUESTION_DATA);
        // A missing index entry is not checked and publishes null to indexLiveData.
        QuesIndexInfo indexInfo = (QuesIndexInfo) bundle.getSerializable(AppConstant.EXTRA_QUESTION_INDEX_INFO);

        quesLiveData.setValue(bean);
        indexLiveData.setValue(indexInfo);

        // Option i gets the letter from mapIndexToAbc(i) and lands at list position i when the
        // list starts empty, which the items' bit check relies on. The list is not cleared, so a
        // second call appends a second set of options.
        for (int i = 0; i < bean.getOptions().size(); i++) {
            QuestionData.ItemListBean.OptionsBean itemBean = bean.getOptions().get(i);
            itemBean.setIndex(AnswerIndexUtils.mapIndexToAbc(i));
            AnswerViewItemModel itemModel = new AnswerViewItemModel(this, itemBean, bean.getAnswer());
            observableList.add(itemModel);
        }
    }
}
