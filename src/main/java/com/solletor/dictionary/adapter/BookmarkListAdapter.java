/*
 * Shows a list of CommonDTO entries in a RecyclerView as numbered rows, each with the getEngWord
 * and getHinWord texts. The adapter keeps the caller's list by reference, so the list's size and
 * contents at bind time decide what appears. Taps on a whole row and on its delete icon both go to
 * the same RecyclerViewItemClickListener with the row's adapter position and the tapped view. The
 * listener must therefore tell the two apart by the view it receives.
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

public class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.MyViewHolder> {
    Context context;
    private List<CommonDTO> bookmarkList;
    RecyclerViewItemClickListener recyclerViewItemClickListener;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView itself adds, removes and recycles
        // the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bookmark, parent, false);

        return new MyViewHolder(view);
    }

    public BookmarkListAdapter(Context context, List<CommonDTO> bookmarkList,
                               RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.context = context;
        this.bookmarkList = bookmarkList;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CommonDTO commonDTO = bookmarkList.get(position);
        // position + 1 is summed as an int before the string is joined, so position 4 shows "5."
        // rather than "41.".
        holder.tvNumber.setText(position + 1 + ".");
        holder.tvEngWord.setText(commonDTO.getEngWord());
        holder.tvHinWord.setText(commonDTO.getHinWord());
    }

    @Override
    public int getItemCount() {
        return bookmarkList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvNumber, tvEngWord, tvHinWord;
        ImageView ivDelete;

        public MyViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.number);
            tvEngWord = view.findViewById(R.id.eng_word);
            tvHinWord = view.findViewById(R.id.hin_word);
            ivDelete = view.findViewById(R.id.ic_delete);
            // The icon and the row share this holder as their listener, so onClick receives
            // whichever of the two views was tapped.
            ivDelete.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                // The position is read at tap time, so it follows later moves of the row; while
                // the row awaits layout it can be RecyclerView.NO_POSITION (-1), and here it is
                // passed on as is.
                recyclerViewItemClickListener.onItemClicked(getAdapterPosition(), view);
            }
        }
    }
}
