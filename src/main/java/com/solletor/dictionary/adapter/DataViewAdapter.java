/*
 * Shows rows built from string maps in a RecyclerView and forwards taps on each row's mic icon to
 * an ItemClickListener along with that row's word. Binding copies the map's "word" and "number"
 * values into two text views. The mic handler reads the word from the list again at click time
 * rather than from the text view, so it uses the list's current content.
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
import com.solletor.dictionary.interfaces.ItemClickListener;

import java.util.HashMap;
import java.util.List;

public class DataViewAdapter extends RecyclerView.Adapter<DataViewAdapter.MyViewHolder> {

    Context context;
    /**
     * Each map is read by the keys "word" and "number"; a missing key makes HashMap.get return
     * null, which TextView.setText shows as empty text.
     */
    private List<HashMap<String, String>> dataList;


    /**
     * Receives only mic taps from this adapter; while it is null, those taps are ignored.
     */
    private ItemClickListener listener;

    public DataViewAdapter(Context context, List<HashMap<String, String>> dataList,
                           ItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_word, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Set on every bind, so a recycled row view is long-clickable whatever it held before.
        holder.itemView.setLongClickable(true);
        HashMap<String, String> dataMap = dataList.get(position);
        holder.tvHindiWord.setText(dataMap.get("word"));
        // The number is shown exactly as stored in the map, not derived from position as the other
        // list adapters here do it.
        holder.tvNumber.setText(dataMap.get("number"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvHindiWord, tvNumber;
        ImageView imageViewHinMic;

        public MyViewHolder(View view) {
            super(view);
            tvHindiWord = view.findViewById(R.id.hin_word);
            tvNumber = view.findViewById(R.id.number);
            // Each holder registers one mic listener when it is created, and that listener stays
            // for the holder's whole life across rebinds.
            imageViewHinMic = view.findViewById(R.id.hin_word_mic);
            imageViewHinMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is looked up at click time, so it matches the row's current place in
                    // the list; a row without a place yet (NO_POSITION) speaks nothing.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onHinMicClicked(dataList.get(getAdapterPosition()).get("word"));
                    }
                }
            });

        }

        @Override
        public void onClick(View view) {

        }
    }

}
