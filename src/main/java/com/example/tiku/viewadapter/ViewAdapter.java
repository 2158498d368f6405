/*
 * Data binding adapters for marking an answer and for showing HTML text.
 */
package com.example.tiku.viewadapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.example.tiku.repository.bean.AnswerState;
import com.example.tiku.utils.TextViewExtendUtilsKt;
import com.example.tiku.widgets.AnswerText;

public class ViewAdapter {

    @BindingAdapter("isCorrect")
    public static void setCorrectState(AnswerText answerText, AnswerState correct) {
        // Only RIGHT and WRONG change the view; null or any other state leaves its current marking
        // as it was.
        if (correct == AnswerState.RIGHT) {
            answerText.setCorrect(true);
        } else if (correct == AnswerState.WRONG) {
            answerText.setWrong(true);
        }
    }


    @BindingAdapter("htmlText")
    public static void setHtmlText(TextView textView, String content) {
        // Null or empty content returns early, so the view keeps whatever text it already had.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextViewExtendUtilsKt.setHtml(textView, content, null,
                false, 400, null);
    }

}
