package com.obvelix.FuzhuReader.ReadList.Utils;

/**
 * 第三个读取器：PageFactory 打开章节时用它预先算出各页的末尾位置（页码）
 */
public class BookUtilNumber extends BookUtil {
}
