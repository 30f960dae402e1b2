package com.obvelix.FuzhuReader.bean;

/**
 * Row of the book page and catalogue lists: data is a title String or a bean, type is the view
 * type the adapter registered for it. It is the same multi-type wrapper as elitebookInfo, without
 * the column fields.
 */
public class BookIndexInfo extends elitebookInfo {

    public BookIndexInfo(Object data, int type) {
        super(data, type, null, null, null);
    }
}
