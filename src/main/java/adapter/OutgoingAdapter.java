/*
 * Shows one row per OutgoingModel, filling three TextViews with its ehrmscode, staffname and
 * new_distname. Rows are recycled through the shared ViewHolder kept in each row's tag. A new row
 * inflates the staff information layout and caches the three views once; a reused row takes the
 * cached holder. Binding always rewrites all three texts, so no value from an earlier item stays
 * visible.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalix.nm_app.R;

import java.util.ArrayList;

import model.OutgoingModel;

import utility.ViewHolder;

public class OutgoingAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<OutgoingModel> outgoingModels;

    public OutgoingAdapter(Context context, ArrayList<OutgoingModel> outgoingModels) {

        this.context = context;
        this.outgoingModels = outgoingModels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return outgoingModels.size();
    }

    @Override
    public Object getItem(int i) {
        return outgoingModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, not tied to any staff entry.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = new ViewHolder();
        if (view == null) {

            view = inflater.inflate(R.layout.adapter_staff_information_list, viewGroup, false);

            holder.ehrms_code = (TextView) view.findViewById(R.id.ehrms_code);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.district_name = (TextView) view.findViewById(R.id.district_name);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        holder.ehrms_code.setText(outgoingModels.get(i).ehrmscode);
        holder.name.setText(outgoingModels.get(i).staffname);
        holder.district_name.setText(outgoingModels.get(i).new_distname);

        return view;
    }
}
