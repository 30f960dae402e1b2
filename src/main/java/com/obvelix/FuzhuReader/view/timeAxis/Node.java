/*
 * Holds the data for one time-axis node: status, label, episode count and starred flag.
 */
package com.obvelix.FuzhuReader.view.timeAxis;

public class Node {

    /**
     * 节点状态 0走过、1当前
     */
    public int nodeStatus;

    /**
     * 节点文字
     */
    public String nodeName;

    /**
     * 更新集数
     */
    public String number;

    /**
     * 是否收藏
     */
    public int stared;

}
