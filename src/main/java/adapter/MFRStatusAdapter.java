/*
 * Lists submitted monthly facility reports, one row per MFRReportModel, showing its id, its month
 * and year, and its submission time. The list is held by reference, and rows are recycled through
 * a ViewHolder stored in each view's tag.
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

import model.MFRReportModel;

import utility.ViewHolder;

public class MFRStatusAdapter extends BaseAdapter {

    private ArrayList<MFRReportModel> mfrReportModels;
    private LayoutInflater inflater;
    Context context;
    public MFRStatusAdapter(Context context, ArrayList<MFRReportModel> mfrReportModels){
        this.context = context;
        this.mfrReportModels = mfrReportModels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mfrReportModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mfrReportModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh holder is created each call but replaced by the tag of a recycled view.
        ViewHolder holder = new ViewHolder();
        if (view == null){
            view = inflater.inflate(R.layout.adapter_mfr_report,viewGroup,false);
            holder.mfr_id = (TextView) view.findViewById(R.id.mfr_id);
            // This lookup uses the com.google.android.gms R id, so adapter_mfr_report must use
            // that same id for its date view.
            holder.date = (TextView) view.findViewById(com.google.android.gms.R.id.date);
            holder.submitted_time = (TextView) view.findViewById(R.id.submitted_time);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mfr_id.setText("MFR ID: "+mfrReportModels.get(i).mfrid);
        // Month and year are joined by one space, giving "Month: " + month + " " + year. A null
        // field prints as "null".
        holder.date.setText("Month: "+mfrReportModels.get(i).month+" "+mfrReportModels.get(i).year);
        holder.submitted_time.setText("Submitted Time: "+mfrReportModels.get(i).submitTime);

        return view;
    }


}
