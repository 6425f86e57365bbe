package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import aba.apps.more.camera.DSLR.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

/**
 * Adapter for the ad grid. items is the very list passed in, not a copy, so later additions to it
 * reach the grid.
 */
public class AdsGridAdapter extends ArrayAdapter<AdItem> {
    Context context;
    ArrayList<AdItem> items = new ArrayList<>();
    private int layoutId;

    public AdsGridAdapter(final Context context, int layoutId, ArrayList<AdItem> data) {
        super(context, layoutId, data);
        this.layoutId = layoutId;
        this.context = context;
        this.items = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);

            holder = new ViewHolder();
            holder.icon = row.findViewById(R.id.appicon);
            holder.name = row.findViewById(R.id.txt_grid_appname);
            // Selection is what lets a marquee-ellipsized label scroll. It is set once per
            // inflated row.
            holder.name.setSelected(true);
            row.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored in their tag, which avoids repeated
            // findViewById.
            holder = (ViewHolder) row.getTag();
        }

        AdItem item = items.get(position);
        // The URL is set on every bind, including recycled rows, so each view's previous icon
        // request is replaced.
        holder.icon.setImageUrl(item.getIcon(), AppController.getInstance().getImageLoader());
        holder.name.setText(item.getName());

        return row;

    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView name;
    }
}
