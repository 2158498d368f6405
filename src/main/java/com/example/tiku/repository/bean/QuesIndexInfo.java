/*
 * Serializable pair of a question count and a current position.
 */
package com.example.tiku.repository.bean;

import java.io.Serializable;

/**
 * 作用：记录当前题目的位置
 */
public class QuesIndexInfo implements Serializable {
    public int count;//总共有多少道题目
    public int index;//当前题目的位置

    public QuesIndexInfo(int count, int index) {
        this.count = count;
        this.index = index;
    }
}
