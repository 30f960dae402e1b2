/*
 * Holds the two contracts of the catalog screen: the view only receives finished row lists, and
 * the presenter takes the load request and every user action.
 */
package com.obvelix.FuzhuReader.activity.booklist;

import com.obvelix.FuzhuReader.bean.BookIndexInfo;

import java.util.List;

public class BookListModel {

  interface View {
    void notifyDataSetChanged(List<BookIndexInfo> Datas);
  }

  interface Presenter {
    void bookcata(String bID, String eSort);
    void onViewClick(android.view.View view);
    void setZhengxuIsTrue();
    void onItemClick(int position);
    void diaslogshow(String bID);
  }
}
