/*
 * Shows each VHNDChecklistReportModel as a row of labelled TextViews. Tapping a row's views link
 * opens VHNDViewQAActivity for that entry. getView reuses the ViewHolder cached in a recycled
 * row's tag, or inflates the layout and caches its views for a new row. It then rewrites every
 * label, so nothing from the previous item remains. The list passed in is kept by reference and
 * read by index at bind and at click time.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalix.nm_app.R;
import com.ralsalix.nm_app.VHNDViewQAActivity;

import java.util.ArrayList;

import model.VHNDChecklistReportModel;

import utility.ViewHolder;

public class VHNDReportAdapter extends BaseAdapter {

    Context context;
    ArrayList<VHNDChecklistReportModel> vhndChecklistReportModels;
    LayoutInflater inflater;

    public VHNDReportAdapter(Context context, ArrayList<VHNDChecklistReportModel> vhndChecklistReportModels) {
        this.context = context;
        this.vhndChecklistReportModels = vhndChecklistReportModels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return vhndChecklistReportModels.size();
    }

    @Override
    public Object getItem(int i) {
        return vhndChecklistReportModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions in the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = new ViewHolder();
        if (view == null) {

            view = inflater.inflate(R.layout.adapter_vhnd_checklist_report, viewGroup, false);

            holder.date_submitted = (TextView) view.findViewById(R.id.date_submitted);
            holder.ref_id = (TextView) view.findViewById(R.id.ref_id);
            holder.facility_name = (TextView) view.findViewById(R.id.facility_name);
            // The holder's generic date field is bound to the vhnd_date view of this layout.
            holder.date = (TextView) view.findViewById(R.id.vhnd_date);
            holder.start_time = (TextView) view.findViewById(R.id.start_time);
            holder.end_time = (TextView) view.findViewById(R.id.end_time);
            holder.place_venue = (TextView) view.findViewById(R.id.place_venue);
            holder.views = (TextView) view.findViewById(R.id.views);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        // Each value gets a fixed label prefix, so a vhndcode is shown after Ref. No.: and a cdate
        // after Date submitted:.
        holder.date_submitted.setText("Date submitted: " + vhndChecklistReportModels.get(position).cdate);
        holder.ref_id.setText("Ref. No.: " + vhndChecklistReportModels.get(position).vhndcode);
        holder.facility_name.setText("Facility: " + vhndChecklistReportModels.get(position).facilityname);
        holder.date.setText("VHND date: " + vhndChecklistReportModels.get(position).select_date);
        holder.start_time.setText("Strart time: " + vhndChecklistReportModels.get(position).start_time);
        holder.end_time.setText("End time: " + vhndChecklistReportModels.get(position).end_time);
        holder.place_venue.setText("Place: " + vhndChecklistReportModels.get(position).vhnd_session_place);

        // Re-attached on every bind so the captured position matches the row's current item. At
        // tap time the row's facilitycode and vhndcode are read from the list and passed as the
        // extras facility_code and ref_id.
        holder.views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String facility_code = vhndChecklistReportModels.get(position).facilitycode;
                String ref_no = vhndChecklistReportModels.get(position).vhndcode;

                Intent intent = new Intent(context, VHNDViewQAActivity.class);
                intent.putExtra("facility_code", facility_code);
                intent.putExtra("ref_id", ref_no);
                context.startActivity(intent);
            }
        });

        return view;
    }
}
