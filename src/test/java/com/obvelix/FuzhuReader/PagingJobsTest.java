package com.obvelix.FuzhuReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.FuzhuReader.SQLite.LitePal.FTimeCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.activity.classifydetail.ClassifyDetailActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import server.ReaderServer;

/** Paging by offset: a category's list (J9, step 20) and the shelf sync (J12, step 30), on generated books. */
public class PagingJobsTest extends ReaderTestBase {

    @Test
    public void categoryLoadsMoreFromOffsetTwentyAndStopsAtTheEnd() throws Exception {
        int btid = ReaderServer.addBooks(25, "");
        try {
            ListView list = category(btid);
            waitUntil(() -> names(list).size() == 20);
            assertEquals(generated(20), names(list));

            bottom(list);
            assertEquals(1, list.getFooterViewsCount());
            waitUntil(() -> names(list).size() == 25);
            assertEquals(generated(25), names(list));
            assertEquals(0, list.getFooterViewsCount());

            bottom(list);
            assertEquals(0, list.getFooterViewsCount());
        } finally {
            ReaderServer.removeBooks(btid);
        }
    }

    @Test
    public void shelfOfSixtyBooksIsFetchedByThirtiesUpToTheEmptyPage() throws Exception {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String uid = loginBySms("13800099001");
        int btid = ReaderServer.addBooks(60, uid);
        try {
            RecyclerView shown = ShelfJobsTest.shelf().findViewById(R.id.rv_rack);
            // offsets 0 and 30 bring 30 each, 60 none: only then is the sync stamped and the list shown
            waitUntil(() -> shown.getAdapter().getItemCount() == 60 + 2);
            List<String> cached = LitePal.where("UID = ?", uid).order("INTADMINTIME desc").find(RackCache.class)
                    .stream().map(RackCache::getKEYNAME).collect(Collectors.toList());
            assertEquals(generated(60), cached);
            assertTrue(LitePal.where("UID = ?", uid).find(FTimeCache.class).get(0).getIntBhSynTime() > 0);
        } finally {
            ReaderServer.removeBooks(btid);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The category screen as the categories tab opens it; returns its book list. */
    static ListView category(int btid) {
        Intent intent = new Intent(app(), ClassifyDetailActivity.class).putExtra("name", "分页").putExtra("data", btid);
        Activity activity = Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
        return activity.findViewById(R.id.lv_detail_classify);
    }

    /** Scrolls the list to its last row, as a finger does. */
    static void bottom(ListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The book names the list holds, in order. */
    static List<String> names(ListView list) {
        ListAdapter books = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < books.getCount(); i++) {
            names.add(((TextView) books.getView(i, null, list).findViewById(R.id.book_name)).getText().toString());
        }
        return names;
    }

    static List<String> generated(int count) {
        return IntStream.rangeClosed(1, count).mapToObj(i -> "分页书" + i).collect(Collectors.toList());
    }
}
