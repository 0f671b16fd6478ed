/*
 * Shows TabModel entries as a RecyclerView of icon-and-title tabs, and tapping a tab
 * smooth-scrolls the attached RecyclerView to it. Each holder also offers showText and hideText,
 * which animate the icon's scale and tint and switch the title's visibility; the adapter itself
 * never calls them. The RecyclerView is captured in onAttachedToRecyclerView, so clicks depend on
 * the adapter having been attached first.
 */
package com.cyvivo.driverconsole.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.TabModel;

import java.util.List;

public class TSBConfigTabsAdapter extends RecyclerView.Adapter<TSBConfigTabsAdapter.ViewHolder> {
    private List<TabModel>        data;
    /**
     * Set when the adapter is attached and used by holder clicks for scrolling; it stays null
     * until then.
     */
    private RecyclerView          parentRecycler;
    private int                   pos;

    public TSBConfigTabsAdapter(List<TabModel> data) {
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public TSBConfigTabsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_tab_tm_config, parent, false);
        return new TSBConfigTabsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TSBConfigTabsAdapter.ViewHolder holder, final int position) {
        int selectedColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.light_Grey);
        holder.imageView.setImageResource(data.get(position).getIcon());
        holder.textView.setText(data.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView  textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.rv_image);
            textView = itemView.findViewById(R.id.rv_text);
            // The listener sits on the inner layout rather than on itemView, so only taps inside
            // that layout trigger a scroll.
            itemView.findViewById(R.id.linear_main_layout).setOnClickListener(this);
        }

        /**
         * Grows the icon to 110% over 200 ms, pivoting at the top edge 20% of the way across its
         * width. Once the whole animation ends, the title becomes visible and the icon is tinted
         * white.
         */
        public void showText() {
            int parentHeight = ((View) imageView.getParent()).getHeight();
            int textHeight = textView.getHeight();
            int imageHeight = imageView.getHeight();

            imageView.setPivotX(imageView.getWidth() * .2f);
            imageView.setPivotY(0);
            imageView.animate()
                    .scaleX(1.1f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            textView.setVisibility(View.VISIBLE);
                            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.White));
                        }
                    })
                    .scaleY(1.1f)

                    .setDuration(200)
                    .start();
        }


        public void hideText() {
            // Hides the title and drops the tint at once, before shrinking back. INVISIBLE is used
            // so the title keeps its space in the row's layout.
            textView.setVisibility(View.INVISIBLE);
            imageView.clearColorFilter();
            imageView.animate()
                    .scaleX(1f)
                    .scaleY(1f)

                    .setDuration(200)
                    .start();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or its
            // position is waiting on a layout pass, so taps are ignored during that time.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                parentRecycler.smoothScrollToPosition(getAdapterPosition());
            }
        }
    }


}
