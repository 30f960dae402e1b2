package com.obvelix.FuzhuReader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.activity.classifyend.ClassifyendActivity;
import com.obvelix.FuzhuReader.activity.column.ColumnActivity;
import com.obvelix.FuzhuReader.activity.ranklist.RankListActivity;
import com.obvelix.FuzhuReader.activity.search.search.SearchActivity;
import com.obvelix.FuzhuReader.activity.search.searchresult.SearchResultActivity;
import com.obvelix.FuzhuReader.activity.classifydetail.ClassifyDetailActivity;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w400dp-h2000dp")
public class BookCityJobsTest extends ReaderTestBase {

    private void dump(String name, Activity a) throws Exception {
        settle();
        Thread.sleep(800);
        settle();
        System.out.println("TEXTS " + name + ": " + texts(a.getWindow().getDecorView()));
    }

    @Test
    public void column() throws Exception {
        Activity a = Robolectric.buildActivity(ColumnActivity.class, new Intent(app(), ColumnActivity.class).putExtra("title", "主编力荐").putExtra("columnID", "2")).setup().get();
        dump("column", a);
    }

    @Test
    public void rank() throws Exception {
        Activity a = Robolectric.buildActivity(RankListActivity.class).setup().get();
        dump("rank", a);
    }

    @Test
    public void end() throws Exception {
        Activity a = Robolectric.buildActivity(ClassifyendActivity.class).setup().get();
        dump("end", a);
    }

    @Test
    public void detail() throws Exception {
        Activity a = Robolectric.buildActivity(ClassifyDetailActivity.class, new Intent(app(), ClassifyDetailActivity.class).putExtra("name", "都市言情").putExtra("data", 22)).setup().get();
        dump("classifydetail", a);
    }

    @Test
    public void search() throws Exception {
        Activity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        dump("search", a);
        ((EditText) a.findViewById(R.id.search_et_input)).setText("青");
        dump("search2", a);
        Activity r = Robolectric.buildActivity(SearchResultActivity.class, new Intent(app(), SearchResultActivity.class).putExtra("key_str", "青云")).setup().get();
        dump("result", r);
        r = Robolectric.buildActivity(SearchResultActivity.class, new Intent(app(), SearchResultActivity.class).putExtra("key_str", "zzzz")).setup().get();
        dump("result-none", r);
    }

    @Test
    public void book() throws Exception {
        Activity a = Robolectric.buildActivity(BookActivity.class, new Intent(app(), BookActivity.class).putExtra("bID", "1001").putExtra("lmID", "2")).setup().get();
        dump("book", a);
    }
}
