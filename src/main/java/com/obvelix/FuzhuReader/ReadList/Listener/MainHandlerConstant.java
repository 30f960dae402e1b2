/*
 * Message what codes that the speech listeners post to the UI Handler.
 */
package com.obvelix.FuzhuReader.ReadList.Listener;

public interface MainHandlerConstant {

    int PRINT = 0;

    // 播放进度，设置被选中文本
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;

    // 合成进度，设置被选中文本
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    // 初始化成功的提示。
    int INIT_SUCCESS = 2;

}
