/*
 * Wraps one row for a multi-type list: an arbitrary payload, an int row type, and the section id,
 * name and type strings. getItemType returns the same type field that the constructor and setType
 * write, and the MultiItemEntity adapter uses that value to choose the row's layout. The TYPE_
 * constants define six values from 0 to 5.
 */
package com.obvelix.FuzhuReader.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class elitebookInfo implements MultiItemEntity {
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_FOUR = 3;
    public static final int TYPE_FIVE = 4;
    public static final int TYPE_FIX = 5;

    /**
     * Typed as Object, so a reader must cast it back to the class that was stored; a wrong cast
     * throws ClassCastException at that point.
     */
    private Object data; // 存放服务器获取的对象
    /**
     * Not checked against the TYPE_ constants; any int is accepted and is returned as the item
     * type.
     */
    private int type; // 存放item的类型
    private String LMID;  //类型ID
    private String LMNAME;  //类型名称
    private String LMTYPE;  //类型

    public String getLMID() {
        return LMID;
    }

    public void setLMID(String LMID) {
        this.LMID = LMID;
    }

    public String getLMNAME() {
        return LMNAME;
    }

    public void setLMNAME(String LMNAME) {
        this.LMNAME = LMNAME;
    }

    public String getLMTYPE() {
        return LMTYPE;
    }

    public void setLMTYPE(String LMTYPE) {
        this.LMTYPE = LMTYPE;
    }

    public elitebookInfo(Object data, int type, String LMID, String LMNAME, String LMTYPE) {
        this.data = data;
        this.type = type;
        this.LMID = LMID;
        this.LMNAME = LMNAME;
        this.LMTYPE = LMTYPE;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same value as getType, so calling setType later changes which layout the adapter
     * picks for this row.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
