/*
 * Checks how MiniStatementAdapter renders rows. The date shows only on the first row of a run of
 * equal dates. Amounts are trimmed, prefixed with ₹ and tagged Cr or Dr, with credits green and
 * debits red. One test lays out a real list; the other binds a single holder out of order.
 */
package com.pelbevik.aepslib;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbevik.aepslib.adaptors.MiniStatementAdapter;
import com.pelbevik.aepslib.model.ministatement.Ministatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiniStatementAdapterTest {

    /**
     * Three rows parsed by Gson. The first two share a date. The first has a lowercase "cr" and a
     * leading space in its amount, the second a trailing space. The third has a new date and the
     * unknown type "X".
     */
    private static List<Ministatement> rows() {
        return new Gson().fromJson("["
                + "{\"date\":\"12/12/2026\",\"txnType\":\"cr\",\"amount\":\" 250.00\",\"narration\":\"NEFT\"},"
                + "{\"date\":\"12/12/2026\",\"txnType\":\"Dr\",\"amount\":\"100.00 \",\"narration\":\"ATM\"},"
                + "{\"date\":\"13/12/2026\",\"txnType\":\"X\",\"amount\":\"5.00\",\"narration\":\"Fee\"}]",
                new TypeToken<List<Ministatement>>() { }.getType());
    }

    @Test
    public void dateShowsOncePerRunAndCreditsAreGreen() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new MiniStatementAdapter(context, rows()));
        // The list creates no children until it is measured and laid out, and 1920 pixels of
        // height leave room for all three rows, which the child count check relies on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getChildCount());
        assertEquals("12/12/2026", text(list.getChildAt(0), R.id.tvDate));
        assertEquals("₹250.00 Cr", text(list.getChildAt(0), R.id.tvDrAmount));
        assertEquals(context.getColor(R.color.green), ((TextView) list.getChildAt(0).findViewById(R.id.tvDrAmount)).getCurrentTextColor());
        assertEquals("NEFT", text(list.getChildAt(0), R.id.tvNarration));

        // The second row repeats the first row's date, so its date is hidden and viewRupees is
        // shown.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvDate).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.viewRupees).getVisibility());
        assertEquals("₹100.00 Dr", text(list.getChildAt(1), R.id.tvDrAmount));
        assertEquals(context.getColor(R.color.red), ((TextView) list.getChildAt(1).findViewById(R.id.tvDrAmount)).getCurrentTextColor());

        // "X" is not a credit, so the third row is expected to read as a debit.
        assertEquals("13/12/2026", text(list.getChildAt(2), R.id.tvDate));
        assertEquals("₹5.00 Dr", text(list.getChildAt(2), R.id.tvDrAmount));
    }

    @Test
    public void reboundRowsCompareWithTheRowBeforeThem() {
        Context context = RuntimeEnvironment.getApplication();
        MiniStatementAdapter adapter = new MiniStatementAdapter(context, rows());
        MiniStatementAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // scrolling back up binds the last row first, then the one above it
        adapter.onBindViewHolder(holder, 2);
        // Position 1 must compare with position 0, not with position 2 that this holder showed
        // last, so the date stays hidden.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvDate).getVisibility());
        // the same holder, recycled for a row with a new date
        adapter.onBindViewHolder(holder, 2);
        // Rebinding a row with a new date must undo both view changes the previous bind left on
        // the holder.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvDate).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.viewRupees).getVisibility());
        assertEquals("13/12/2026", text(holder.itemView, R.id.tvDate));
    }

    /**
     * Casts to TextView, so an id naming another kind of view throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
