package com.example.tiku.repository.bean;

/**
 * 回答状态
 */
public enum AnswerState {
    /**
     * NORMAL means unanswered; the item layout shows the option index only in that state.
     */
    RIGHT,//正确
    WRONG,//错误
    NORMAL//未回答
}
