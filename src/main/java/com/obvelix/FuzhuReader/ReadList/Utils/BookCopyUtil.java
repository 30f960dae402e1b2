package com.obvelix.FuzhuReader.ReadList.Utils;

/**
 * 第二个读取器：PageFactory 翻到上一章时用它数出那一章末页的起点，不动正在显示的章节
 */
public class BookCopyUtil extends BookUtil {
}
