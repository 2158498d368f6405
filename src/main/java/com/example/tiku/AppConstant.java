/*
 * Keys shared by Intent extras and fragment argument Bundles; writers and readers must use the
 * same constant.
 */
package com.example.tiku;

public class AppConstant {
    public static final String PAGE_TITLE = "page_title";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_QUESTION_DATA =  "question_data";
    public static final String EXTRA_QUESTION_INDEX_INFO =  "question_index_info";
}
