/*
 * Supplies ViewPager pages built from a list of TabModel entries, one inflated page per entry
 * showing its title and icon. Each page view is also its own key object: instantiateItem returns
 * it, and destroyItem and isViewFromObject rely on that identity.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.TabModel;

import java.util.ArrayList;

public class TMTabsPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<TabModel> mDriverList;
    private PositionInterface positionInterface;
    private String imgUrl;

    public TMTabsPagerAdapter(Context mContext, ArrayList<TabModel> mDriverList) {
        this.mContext = mContext;

        this.positionInterface = positionInterface;

        this.mDriverList = mDriverList;

    }

    @Override
    public int getCount() {
        return mDriverList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the view is added exactly once below; the pager requires
        // instantiateItem to add its page to the container itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_tm_config_tabs, container, false);

        TextView mTvRvText = view.findViewById(R.id.rv_text);
        ImageView mImRvImage = view.findViewById(R.id.rv_image);

        mTvRvText.setText(mDriverList.get(position).getTitle());
        mImRvImage.setImageResource(mDriverList.get(position).getIcon());

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be cast back and
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
