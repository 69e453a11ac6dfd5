/*
 * Binds each Ministatement to a mini_statement_item row through MyViewHolder, which looks up the
 * row's views once. onBindViewHolder sets the date label by comparing the row's date, ignoring
 * case, with the date of the row before it in the list. It then colours and labels the amount by
 * transaction type. The headerDate field is overwritten on every bind and only read within that
 * bind. Each row's look depends only on its position in the list, not on the order in which the
 * RecyclerView binds rows.
 */
package com.pelbevik.aepslib.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevik.aepslib.R;
import com.pelbevik.aepslib.model.ministatement.Ministatement;

import java.util.List;

/**
 * Lists mini-statement rows, showing a date label only where the date differs from the row
 * before it in the list.
 */
public class MiniStatementAdapter extends RecyclerView.Adapter<MiniStatementAdapter.MyViewHolder> {

    private Context context;
    private List<Ministatement> ministatementList;
    /**
     * Date of the row before the one being bound; empty for the first row, which always shows its
     * date.
     */
    private String headerDate = "";

    /**
     * Stores the list reference itself, so getItemCount and every bind read its current contents
     * and size.
     */
    public MiniStatementAdapter(Context context, List<Ministatement> ministatementList) {
        this.context = context;
        this.ministatementList = ministatementList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.mini_statement_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Uses position - 1 rather than the last bound row, because the RecyclerView binds rows
        // out of order when scrolling. A previous row whose date is an empty string also takes the
        // first branch below and shows the date.
        headerDate = position == 0 ? "" : ministatementList.get(position - 1).getDate();
        // Holders are recycled, so both views are reset here; otherwise a holder that last hid its
        // date would keep it hidden for a new date.
        holder.tvDate.setVisibility(View.VISIBLE);
        holder.viewRupees.setVisibility(View.GONE);
        if (headerDate.equals("")) {
            headerDate = ministatementList.get(position).getDate();
            holder.tvDate.setText(ministatementList.get(position).getDate());
        } else {
            // For example, if rows 3 and 4 carry the same date, row 4 hides tvDate and shows
            // viewRupees instead, while row 3 keeps its date label.
            if (headerDate.equalsIgnoreCase(ministatementList.get(position).getDate())) {
                headerDate = ministatementList.get(position).getDate();
                holder.tvDate.setVisibility(View.GONE);
                holder.viewRupees.setVisibility(View.VISIBLE);
            } else {
                headerDate = ministatementList.get(position).getDate();
                holder.tvDate.setText(ministatementList.get(position).getDate());
            }
        }

        // Only a type equal to "Cr", ignoring case, is a credit and gets the coins icon, green
        // text and a " Cr" suffix. Every other value, including an empty one, is shown in red as "
        // Dr". The amount is trimmed and prefixed with the rupee sign U+20B9.
        if (ministatementList.get(position).getTxnType().equalsIgnoreCase("Cr")) {
            holder.ivCoin.setBackgroundResource(R.drawable.ic_coins);
            holder.tvDrAmount.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvDrAmount.setText("\u20B9" + ministatementList.get(position).getAmount().trim() + " Cr");
        } else {
            holder.ivCoin.setBackgroundResource(R.drawable.ic_business);
            holder.tvDrAmount.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvDrAmount.setText("\u20B9" + ministatementList.get(position).getAmount().trim() + " Dr");
        }

        holder.tvNarration.setText(ministatementList.get(position).getNarration());

    }

    @Override
    public int getItemCount() {
        return ministatementList.size();
    }


    /**
     * Holds the five views found by id once, when the holder is created, so binds do not search
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvDrAmount, tvNarration;
        ImageView ivCoin;
        View viewRupees;

        public MyViewHolder(View view) {
            super(view);

            tvDate = view.findViewById(R.id.tvDate);
            tvDrAmount = view.findViewById(R.id.tvDrAmount);
            tvNarration = view.findViewById(R.id.tvNarration);
            ivCoin = view.findViewById(R.id.ivCoin);
            viewRupees = view.findViewById(R.id.viewRupees);
        }
    }
}
