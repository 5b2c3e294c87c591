/*
 * Shows CommonDTO entries in a RecyclerView as numbered rows with the getEngWord, getHinWord and
 * getDateTime texts. The caller's list is held by reference and read on each bind and size query.
 * Taps on a whole row and on its delete icon both reach one RecyclerViewItemClickListener with the
 * row's adapter position and the tapped view, so the listener decides what to do by the view it
 * receives. With a null listener, taps are ignored.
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
import com.solletor.dictionary.model.CommonDTO;

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.MyViewHolder> {
    Context context;
    private List<CommonDTO> commonDTOList;
    RecyclerViewItemClickListener recyclerViewItemClickListener;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches and recycles rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_history, parent, false);

        return new MyViewHolder(view);
    }

    public HistoryListAdapter(Context context, List<CommonDTO> commonDTOList,
                              RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.context = context;
        this.commonDTOList = commonDTOList;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CommonDTO commonDTO = commonDTOList.get(position);
        // position + 1 is computed as a number before "." is appended, so position 0 shows "1."
        // and position 9 shows "10.".
        holder.tvNumber.setText(position + 1 + ".");
        holder.tvEngWord.setText(commonDTO.getEngWord());
        holder.tvHinWord.setText(commonDTO.getHinWord());
        // The date text is shown as the DTO returns it, with no formatting here.
        holder.tvDate.setText(commonDTO.getDateTime());
    }

    @Override
    public int getItemCount() {
        return commonDTOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvNumber, tvEngWord, tvHinWord, tvDate;
        ImageView ivDelete;

        public MyViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.number);
            tvEngWord = view.findViewById(R.id.eng_word);
            tvHinWord = view.findViewById(R.id.hin_word);
            tvDate = view.findViewById(R.id.date);
            ivDelete = view.findViewById(R.id.ic_delete);
            // The holder serves as listener for both the icon and the row, so one onClick handles
            // both, told apart by its view argument.
            ivDelete.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                // Read at tap time so it follows moves of the row; before layout it may be
                // RecyclerView.NO_POSITION (-1), which is forwarded as is.
                recyclerViewItemClickListener.onItemClicked(getAdapterPosition(), view);
            }
        }
    }
}
