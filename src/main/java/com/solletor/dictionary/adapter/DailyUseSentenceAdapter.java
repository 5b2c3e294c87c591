/*
 * Shows DailyUseSentence items in a RecyclerView, one row per item, holding its getEngSentence and
 * getHinSentence texts. The caller's list is kept by reference and is read on every bind and size
 * query. A tap anywhere on a row goes to the RecyclerViewItemClickListener along with the row's
 * current adapter position and the row view. If the listener is null, taps do nothing.
 */
package com.solletor.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.dictionary.R;
import com.solletor.dictionary.interfaces.RecyclerViewItemClickListener;
import com.solletor.dictionary.model.DailyUseSentence;

import java.util.List;

public class DailyUseSentenceAdapter extends RecyclerView.Adapter<DailyUseSentenceAdapter.MyViewHolder> {
    Context context;
    private List<DailyUseSentence> dailyUseSentenceList;
    RecyclerViewItemClickListener recyclerViewItemClickListener;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_daily_use_sentence, parent, false);

        return new MyViewHolder(view);
    }

    public DailyUseSentenceAdapter(Context context, List<DailyUseSentence> dailyUseSentenceList,
                                   RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.context = context;
        this.dailyUseSentenceList = dailyUseSentenceList;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        DailyUseSentence commonDTO = dailyUseSentenceList.get(position);
        // Both texts are overwritten on each bind, so a recycled row never shows the previous
        // sentence.
        holder.tvEngSentence.setText(commonDTO.getEngSentence());
        holder.tvHinSentence.setText(commonDTO.getHinSentence());


    }

    @Override
    public int getItemCount() {
        return dailyUseSentenceList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvNumber, tvEngSentence, tvHinSentence;
        ImageView ivDelete;

        public MyViewHolder(View view) {
            super(view);
            tvEngSentence = view.findViewById(R.id.eng_sentence);
            tvHinSentence = view.findViewById(R.id.hin_sentence);
            // Only the row itself listens for clicks, so the view passed to the listener is always
            // the whole row.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                // The position is taken at tap time and follows moves of the row; it can be
                // RecyclerView.NO_POSITION (-1) before layout, and it is forwarded unchanged.
                recyclerViewItemClickListener.onItemClicked(getAdapterPosition(), view);
            }
        }
    }
}
