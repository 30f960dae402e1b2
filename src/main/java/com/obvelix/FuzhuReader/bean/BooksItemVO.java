package com.obvelix.FuzhuReader.bean;

/**
 * Row of the category grid (6 columns). span is the number of columns the row takes, type the
 * view type (0 title, 1 recently visited, 2 sort, 3 blank), data the text or the SortBean shown,
 * titleName the section the row belongs to, tag the section index ("0", "1"),
 * BTID the sort id and prefer the reading preference the sort was listed under.
 */
public class BooksItemVO {

    private int span;
    private Object data;
    private int type;
    private String titleName;
    private String tag;
    private int BTID;
    private String prefer;

    public BooksItemVO(int span, Object data, int type, String titleName, String tag, int BTID, String prefer) {
        this.span = span;
        this.data = data;
        this.type = type;
        this.titleName = titleName;
        this.tag = tag;
        this.BTID = BTID;
        this.prefer = prefer;
    }

    public int getSpan() {
        return span;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public int getBTID() {
        return BTID;
    }

    public String getPrefer() {
        return prefer;
    }
}
