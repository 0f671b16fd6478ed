/*
 * Displays a searchable list of countries and reports taps by row index through PositionInterface.
 * The constructor copies the given items into countryItems as a fixed master list. The list the
 * caller passed, countryItemArrayList, is what gets shown. filter clears and refills that shown
 * list from the master copy and then refreshes the view.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.CountryItem;

import java.util.ArrayList;
import java.util.Locale;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder>
{
    private PositionInterface clickListener;
    private Context mContext;
    /**
     * The caller's own list; filter mutates it in place, so the caller also sees the filtered
     * contents.
     */
    private ArrayList<CountryItem> countryItemArrayList;
    /**
     * Snapshot taken once at construction; later changes to the caller's list do not reach it, and
     * filter always searches this copy.
     */
    private ArrayList<CountryItem> countryItems;

    public CountriesAdapter(Context mContext, PositionInterface clickListener, ArrayList<CountryItem> countryItemArrayList) {
        this.clickListener=clickListener;
        this.mContext=mContext;
        this.countryItemArrayList=countryItemArrayList;
        countryItems =  new ArrayList<>();
        countryItems.addAll(countryItemArrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the stored context with the parent's, which is then used for inflation.
        mContext=parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_countries, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.tvFolder.setText(countryItemArrayList.get(position).getCountryName());
        // The index travels as a string tag and is parsed back in the click handler; it indexes
        // the currently filtered list, not the full master list.
        holder.rlTop.setTag(""+position);
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.click(Integer.parseInt(""+view.getTag()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryItemArrayList.size();
    }



    public void filter(String charText) {
        // Case-insensitive substring match in the default locale, e.g. "IN" becomes "in" and
        // matches both "India" and "Argentina".
        charText = charText.toLowerCase(Locale.getDefault());
        countryItemArrayList.clear();
        // An empty query restores the complete master list.
        if (charText.length() == 0) {
            countryItemArrayList.addAll(countryItems);
        } else {
            for (CountryItem wp : countryItems) {
                // Reads the countryName field directly, so each item needs a non-null name.
                if (wp.countryName.toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    countryItemArrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvFolder;
        LinearLayout rlTop;
        View itemView;

        public ViewHolder(View v) {
            super(v);
            tvFolder = (TextView) v.findViewById(R.id.txt_country_name);
            rlTop = (LinearLayout) v.findViewById(R.id.linear_main_lay);
        }
    }
}
