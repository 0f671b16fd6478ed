/*
 * ArrayAdapter that draws each MapPackage as a row showing its title, a size in "MB" and at most
 * one action icon. The icon is chosen from whether the package has children and from its
 * installation state. Rows are reused through a ViewHolder kept in the view's tag, so the
 * findViewById lookups run only when a row is first inflated.
 */
package com.cyvivo.driverconsole.map_configurations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.here.android.mpa.odml.MapPackage;
import com.cyvivo.driverconsole.R;

import java.util.List;

public class MapListAdapter extends ArrayAdapter
{
    Context context;
    /**
     * The same list that ArrayAdapter holds; getView reads items from it directly by position.
     */
    List<MapPackage> mapPackageList;

    public MapListAdapter(@NonNull Context context, int resource, List<MapPackage> mapPackageList)
    {
        super(context, resource, mapPackageList);
        this.context = context;
        this.mapPackageList = mapPackageList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        ViewHolder viewHolder;

        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is taken from the tag.
        if (convertView == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.single_item_map_list, null, true);
            viewHolder = new ViewHolder();

            viewHolder.title_tv = convertView.findViewById(R.id.title_tv);
            viewHolder.size_tv = convertView.findViewById(R.id.size_tv);
            viewHolder.download_iv = convertView.findViewById(R.id.download_iv);
            viewHolder.delete_iv = convertView.findViewById(R.id.delete_iv);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        MapPackage mapPackage = mapPackageList.get(position);
        viewHolder.title_tv.setText(mapPackage.getTitle());
        // getSize does one integer division by 1024, which truncates: 51200 gives "50 MB" and 1500
        // gives "1 MB".
        viewHolder.size_tv.setText(getSize(mapPackage.getSize()) + " MB");

        // Checked in order: a package with children shows no icon, NOT_INSTALLED shows download,
        // INSTALLED shows delete, and any other state shows neither. Both icons are set in every
        // branch so that a recycled row never keeps an earlier row's icon.
        if (isChildrenAvailable(mapPackage)) {
            viewHolder.download_iv.setVisibility(View.GONE);
            viewHolder.delete_iv.setVisibility(View.GONE);
        } else if (!isChildrenAvailable(mapPackage) && isReadyToDownload(mapPackage.getInstallationState())) {
            viewHolder.download_iv.setVisibility(View.VISIBLE);
            viewHolder.delete_iv.setVisibility(View.GONE);
        } else if (!isChildrenAvailable(mapPackage) && isDownloaded(mapPackage.getInstallationState())) {
            viewHolder.download_iv.setVisibility(View.GONE);
            viewHolder.delete_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.download_iv.setVisibility(View.GONE);
            viewHolder.delete_iv.setVisibility(View.GONE);
        }

        return convertView;
    }

    public boolean isChildrenAvailable(MapPackage mapPackage) {
        // An empty children list means a leaf package, which can show an action icon.
        return mapPackage.getChildren().size() > 0;
    }

    public boolean isReadyToDownload(MapPackage.InstallationState installationState) {
        return installationState == MapPackage.InstallationState.NOT_INSTALLED;
    }

    public boolean isDownloaded(MapPackage.InstallationState installationState) {
        return installationState == MapPackage.InstallationState.INSTALLED;
    }

    public long getSize(long mSize) {
        // Integer division by 1024; any remainder is dropped.
        return mSize / 1024;
    }

    /**
     * Holds the row's looked-up views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView title_tv, size_tv;
        ImageView download_iv, delete_iv;
    }
}
