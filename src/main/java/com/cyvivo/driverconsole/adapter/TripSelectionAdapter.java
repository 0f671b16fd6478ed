/*
 * Binds a list of DriverTripList items into the trip rows of a RecyclerView. Each bind fills the
 * row's three text slots and two headings according to the upper-cased trip type, picks an icon
 * from the type and direction, and shows or hides the selection tick from the item's flag. Tapping
 * a row reports its position through both PositionInterface callbacks and then rebinds every row
 * so the ticks are redrawn; this adapter never sets the flag itself.
 */
package com.cyvivo.driverconsole.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.DriverTripList;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class TripSelectionAdapter extends RecyclerView.Adapter<TripSelectionAdapter.TripSelectionHolder> {


    //@Types for Instant and Un-schedule and Schedule Trip
    public static final String INSTANT="INSTANT";
    public static final String UNSCHEDULED="UNSCHEDULED";
    public static final String SCHEDULED="SCHEDULED";
    /**
     * Direction values are compared after upper-casing, so "pickup" or "Drop" from the data still
     * match these.
     */
    public static final String PICKUP="PICKUP";
    public static final String DROP="DROP";

    /**
     * Only the list reference is stored, so getItemCount and each bind read whatever the list
     * holds at that moment.
     */
    private ArrayList<DriverTripList> mTripList;
    private Context mContext;
    private int pos;
    /**
     * Scratch values that each bind overwrites; after binding they hold only the times of the last
     * row bound.
     */
    private String tripStartTime,tripEndTime;
    private PositionInterface positionInterface;
    private String tripType;

    public TripSelectionAdapter(PositionInterface positionInterface, Context mContext,
                                int pos, ArrayList<DriverTripList> mTripList) {
        this.positionInterface = positionInterface;
        this.mContext = mContext;
        this.pos = pos;
        this.mTripList=mTripList;
    }

    @NonNull
    @Override
    public TripSelectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_trip_selection, parent, false);
        return new TripSelectionHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TripSelectionHolder holder, final int position) {

        holder.mTxtTripType.setText(mTripList.get(position).getTrip_type());
        // Both times go through Utils.get12HrsTimeFormat before being joined as "start - end" in
        // whichever slot the trip type uses.
        tripStartTime = Utils.get12HrsTimeFormat(mTripList.get(position).getTrip_start_time());
        tripEndTime = Utils.get12HrsTimeFormat(mTripList.get(position).getTrip_end_time());

        // Locale.ROOT keeps upper-casing independent of the device language, so "Scheduled"
        // becomes "SCHEDULED" on every device; scheduled rows show route, direction, then the time
        // range.
        if (mTripList.get(position).getTrip_type().toUpperCase(Locale.ROOT).equals(SCHEDULED)) {

            holder.mTxtRouteName.setText(mTripList.get(position).getRoute_name());
            holder.tripDirectionHeading_tv.setText("Trip Direction");
            holder.mTxtTripDirection.setText(mTripList.get(position).getTrip_direction());
            holder.tripTimeHeading_tv.setText("Trip Time");
            holder.mTxtScheduleTime.setText(tripStartTime + " - " + tripEndTime);

        } else if (mTripList.get(position).getTrip_type().toUpperCase(Locale.ROOT).equals(INSTANT)) {

            // Instant rows move the time range into the second slot and put the shift name under a
            // "Destination" heading in the third.
            holder.mTxtRouteName.setText(mTripList.get(position).getRoute_name());

            holder.tripDirectionHeading_tv.setText("Trip Time");
            holder.mTxtTripDirection.setText(tripStartTime + " - " + tripEndTime);

            holder.tripTimeHeading_tv.setText("Destination");
            holder.mTxtScheduleTime.setText(mTripList.get(position).getShift_name());

        } else {

            // Any type that is neither scheduled nor instant, UNSCHEDULED included, is titled by
            // trip name and shows the route name as its start point.
            holder.mTxtRouteName.setText(mTripList.get(position).getTrip_name());
            holder.tripDirectionHeading_tv.setText("Trip Time");
            holder.mTxtTripDirection.setText(tripStartTime + " - " + tripEndTime);
            holder.tripTimeHeading_tv.setText("Start Point");
            holder.mTxtScheduleTime.setText(mTripList.get(position).getRoute_name());

        }



        // The icon depends on the type alone, except for scheduled trips, where the direction
        // picks the pickup or drop icon.
        if (mTripList.get(position).getTrip_type().toUpperCase(Locale.ROOT).equals(SCHEDULED)) {

            if (mTripList.get(position).getTrip_direction().toUpperCase(Locale.ROOT).equals(PICKUP)) {

                holder.mImgPickupDropIcon.setImageResource(R.drawable.ic_trip_pickup);

            } else if (mTripList.get(position).getTrip_direction().toUpperCase(Locale.ROOT).equals(DROP)) {

                holder.mImgPickupDropIcon.setImageResource(R.drawable.ic_trip_drop);
            }



        } else if (mTripList.get(position).getTrip_type().toUpperCase(Locale.ROOT).equals(INSTANT)) {

            holder.mImgPickupDropIcon.setImageResource(R.drawable.ic_instant_trip);

        } else if(mTripList.get(position).getTrip_type().toUpperCase(Locale.ROOT).equals(UNSCHEDULED)){

            holder.mImgPickupDropIcon.setImageResource(R.drawable.ic_excursion_trip);

        }



        holder.mLinearMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured bind position is passed to both callbacks in this order, and
                // notifyDataSetChanged then rebinds all rows so each tick reflects its item's
                // current flag.
                positionInterface.click(position);
                positionInterface.clickPosition(0, position);
                notifyDataSetChanged();
            }
        });
        // Both branches set visibility because holders are reused; without the GONE case a
        // recycled row could keep a tick from another item.
        if (mTripList.get(position).isFlag()) {
            holder.mImg_selected_driver.setVisibility(View.VISIBLE);
        } else {
            holder.mImg_selected_driver.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return mTripList.size();
    }


    class TripSelectionHolder extends RecyclerView.ViewHolder {

        ImageView mImg_selected_driver,mImgPickupDropIcon;
        TextView mTxtRouteName,mTxtTripType,mTxtScheduleTime,mTxtTripDirection,
                tripDirectionHeading_tv,tripTimeHeading_tv;
        RelativeLayout mLinearMain;
        LinearLayout mLinearTripDirection;

        TripSelectionHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder so binds only set values on them.
            mLinearMain = itemView.findViewById(R.id.linear_main_trip_selection);
            mTxtRouteName = itemView.findViewById(R.id.txt_route_name);
            // Selecting these text views is what lets marquee ellipsizing scroll long route and
            // schedule text, if the layout requests it.
            mTxtRouteName.setSelected(true);
            mTxtTripType = itemView.findViewById(R.id.txt_trip_type);

            mTxtScheduleTime = itemView.findViewById(R.id.txt_schedule_time);
            mTxtScheduleTime.setSelected(true);
            mTxtTripDirection = itemView.findViewById(R.id.txt_trip_direction);
            mImg_selected_driver = itemView.findViewById(R.id.img_selected_driver);

            mImgPickupDropIcon=itemView.findViewById(R.id.img_pickup_drop_trip);

            mLinearTripDirection=itemView.findViewById(R.id.linear_trip_direction);
            tripDirectionHeading_tv=itemView.findViewById(R.id.trip_direction_heading_tv);
            tripTimeHeading_tv=itemView.findViewById(R.id.trip_time_heading_tv);

        }
    }
}
