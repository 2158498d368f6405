package com.example.tiku.utils.html.interfase;

import android.text.Html;

/**
 * 描述 : OS系统支持的tag扩展处理接口
 */
public interface IHtmlTagHandler extends Html.TagHandler {
}
