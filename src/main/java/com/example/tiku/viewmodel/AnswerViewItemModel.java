/*
 * Item model for one answer option that holds the option and its marked state. On a click it
 * checks the choice against the question's answer, marks it right or wrong, and updates the parent
 * QuestionViewModel.
 */
package com.example.tiku.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.example.mvvmcore.mvvm.base.ItemViewModel;
import com.example.mvvmcore.mvvm.bus.LiveBus;
import com.example.mvvmcore.mvvm.command.BindingCommand;
import com.example.tiku.event.AutoNextPageEvent;
import com.example.tiku.repository.bean.AnswerState;
import com.example.tiku.repository.bean.QuestionData;
import com.example.tiku.utils.AnswerIndexUtils;

public class AnswerViewItemModel extends ItemViewModel<QuestionViewModel> {

    public ObservableField<QuestionData.ItemListBean.OptionsBean> entity=new ObservableField<>();
    public ObservableField<AnswerState> state=new ObservableField<>();
    public int answer = 0;//正确答案

    public BindingCommand itemClick = new BindingCommand(() -> {
        //正确答案
        if (1 << (viewModel.observableList.indexOf(this) + 4) == answer) {
            state.set(AnswerState.RIGHT);
            viewModel.showAnswer.setValue(false);
            LiveBus.INSTANCE.post(new AutoNextPageEvent());
        } else {
            //手动点错，根据正确答案直接显示正确项
            viewModel.observableList.get(AnswerIndexUtils.mapAnswerToIndex(answer))
                    .state.set(AnswerState.RIGHT);
            // The correct option has already been marked RIGHT just above, so both the pick and
            // the answer show, and the answer text is published.
            state.set(AnswerState.WRONG);
            viewModel.showAnswer.setValue(true);
            viewModel.answerInfoLiveData.setValue("正确答案:" + AnswerIndexUtils.mapAnswerToAbc(answer));
        }

    });


    public AnswerViewItemModel(@NonNull QuestionViewModel viewModel,
                               QuestionData.ItemListBean.OptionsBean bean,
                               int answer) {
        super(viewModel);
        entity.set(bean);
        state.set(bean.getState());
        this.answer = answer;
    }
}
