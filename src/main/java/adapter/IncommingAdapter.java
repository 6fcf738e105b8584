/*
 * Lists incoming staff records, showing each one's eHRMS code, name, old district name and a
 * mapped or unmapped status. Rows are recycled through a ViewHolder kept in the view's tag. A long
 * press on the code copies it to the clipboard and confirms with a toast.
 */
package adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.R;

import java.util.ArrayList;

import model.IncomingModel;

import utility.ViewHolder;

public class IncommingAdapter extends BaseAdapter {

    private ArrayList<IncomingModel> incomingModels;
    private LayoutInflater inflater;
    Context context;

    public IncommingAdapter(Context context, ArrayList<IncomingModel> incomingModels){

        this.context = context;
        this.incomingModels = incomingModels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return incomingModels.size();
    }

    @Override
    public Object getItem(int i) {
        return incomingModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so it is not tied to a particular record.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh holder is made on each call but discarded when a recycled view already carries
        // one in its tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_staff_information_incoming_list,  viewGroup, false);
            holder.ehrms_code = (TextView) view.findViewById(R.id.ehrms_code);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.district_name = (TextView) view.findViewById(R.id.district_name);
            holder.status = (TextView) view.findViewById(R.id.status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // The status depends only on facilitycode: an empty string gives "Un-mapped" and any other
        // value gives "Mapped". A null facilitycode would throw here.
        if (incomingModels.get(position).facilitycode.equals("")){
            holder.status.setText("Un-mapped");
        }else {
            holder.status.setText("Mapped");
        }

        holder.ehrms_code.setText(incomingModels.get(position).ehrmscode);
        holder.name.setText(incomingModels.get(position).staffname);
        holder.district_name.setText(incomingModels.get(position).old_distname);

        // Copied into a final local so that the anonymous listener can capture it.
        final ViewHolder finalHolder = holder;
        // A new listener is set on every bind, replacing the one from the row's previous position.
        // It reads the code text at press time, so it copies whatever the recycled row currently
        // shows.
        holder.ehrms_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled "text" and holds the code exactly as displayed;
                // only the toast uses the trimmed form.
                ClipData clip = ClipData.newPlainText("text", finalHolder.ehrms_code.getText());
                clipboard.setPrimaryClip(clip);
                String ehrms_code = finalHolder.ehrms_code.getText().toString().trim();
                Toast.makeText(context,"eHRMS Code "+ehrms_code+" copied", Toast.LENGTH_LONG).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        return view;
    }
}
