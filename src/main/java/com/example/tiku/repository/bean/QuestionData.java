/*
 * Holds a question list read from server JSON. Each item carries an HTML stem, a single-bit answer
 * flag and its options. Each option has HTML content, a letter set on the client and an answer
 * state. The nested beans are Serializable, so a question can be put into a Bundle or an Intent
 * extra.
 */
package com.example.tiku.repository.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 题目列表，字段名与服务端 JSON 一致
 */
public class QuestionData {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
        private String question;//题干(html)
        /**
         * Worked example: the third option (i = 2) is correct when answer is 1 << 6 = 64.
         */
        private int answer;//正确答案标记：第 i 项正确时为 1 << (i + 4)
        private List<OptionsBean> options;

        public String getQuestion() {
            return question;
        }

        public int getAnswer() {
            return answer;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean implements Serializable {
            private String content;//选项内容(html)
            private String index;//选项字母，本地生成
            private AnswerState state;//服务端不带时为未回答

            public String getContent() {
                return content;
            }

            public String getIndex() {
                return index;
            }

            /**
             * The letter is absent from the server data and is filled in here after parsing.
             */
            public void setIndex(String index) {
                this.index = index;
            }

            public AnswerState getState() {
                // A missing state reads as NORMAL, so callers never get null from this getter.
                return state == null ? AnswerState.NORMAL : state;
            }
        }
    }
}
