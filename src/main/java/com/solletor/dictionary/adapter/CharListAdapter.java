/*
 * Lays out a list of characters as square cells in a grid of spanCount columns, one character per
 * cell. onCreateViewHolder sizes each cell from the screen width and the margin and padding
 * dimensions, so that spanCount cells with their margins fit across the screen. onBindViewHolder
 * then sets the character, stores the position as the text view's tag and resets its background to
 * white.
 */
package com.solletor.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.dictionary.R;

import java.util.List;

public class CharListAdapter extends RecyclerView.Adapter<CharListAdapter.MyViewHolder> {
    Context context;
    private List<Character> myCharList;
    /**
     * Number of columns, used as a divisor when cells are created, so it must not be zero.
     */
    int spanCount;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_char_boggle, parent, false);

        System.out.println("----------------------spanCount" + spanCount);

        // Square cell sized so that spanCount cells fit across the screen
        int screenWidth = parent.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080-pixel-wide screen with spanCount 4 gives 270 pixels per column; with
        // margin 4 and padding 6 the cell becomes 270 - 8 - 12 = 250 pixels.
        int itemWidth = screenWidth / spanCount;
        int gridItemMargin = parent.getResources().getDimensionPixelSize(R.dimen.grid_item_margin);
        int gridItemPadding = parent.getResources().getDimensionPixelSize(R.dimen.grid_item_padding);
        // Margin and padding are subtracted on both sides so that a cell plus its margins stays
        // within one column's width.
        int gridItemSize = itemWidth - 2 * gridItemMargin - 2 * gridItemPadding;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height get the same value, which makes the cell square.
        layoutParams.width = gridItemSize;
        layoutParams.height = gridItemSize;
        view.setLayoutParams(layoutParams);
        view.setPadding(gridItemPadding, gridItemPadding, gridItemPadding, gridItemPadding);

        // The cast holds because the row was inflated with the RecyclerView as parent, which gives
        // it RecyclerView.LayoutParams; these margins form the gap between cells.
        RecyclerView.LayoutParams newLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        newLayoutParams.setMargins(gridItemMargin, gridItemMargin, gridItemMargin, gridItemMargin);
        view.setLayoutParams(newLayoutParams);

        return new MyViewHolder(view);
    }

    public CharListAdapter(Context context, List<Character> myCharList, int spanCount) {
        this.context = context;
        this.myCharList = myCharList;
        this.spanCount = spanCount;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        System.out.println("myCharList.get(position) := " + String.valueOf(myCharList.get(position)));
        holder.tvCharacter.setText(String.valueOf(myCharList.get(position)));
        // The tag lets the bind-time position be read back from the text view alone.
        holder.tvCharacter.setTag(position);
        // Reset on every bind because holders are reused, so a recycled cell never keeps a colour
        // from its earlier use.
        holder.tvCharacter.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public int getItemCount() {
        return myCharList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCharacter;

        public MyViewHolder(View view) {
            super(view);
            tvCharacter = view.findViewById(R.id.char_a);
        }

        private View getGridItemViewUnder(int x, int y) {
            RecyclerView recyclerView = (RecyclerView) itemView.getParent();
            return recyclerView.findChildViewUnder(x, y);
        }
    }
}
