/*
 * Feeds a ListView with one row per MentoringUpdateReportModel. Each row is filled through the
 * shared ViewHolder kept in the row's tag. Four long text fields (participants, topics, subtopics
 * and methodology) are capped at 100 characters by an InputFilter. Each of them has its own more
 * link, which lifts the cap to the full text length for that row. The adapter keeps the caller's
 * list by reference and reads it by index on every bind and click, so its contents at that moment
 * decide what is shown.
 */
package adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalix.nm_app.R;

import java.util.ArrayList;

import model.MentoringUpdateReportModel;

import utility.ViewHolder;

public class MentoringReportAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * Row positions are indexes into this list, and the click handlers read it again when tapped,
     * not when bound.
     */
    private ArrayList<MentoringUpdateReportModel> mentoringUpdateReportModels;

    public MentoringReportAdapter(Context context, ArrayList<MentoringUpdateReportModel> mentoringUpdateReportModels) {
        this.context = context;
        this.mentoringUpdateReportModels = mentoringUpdateReportModels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mentoringUpdateReportModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mentoringUpdateReportModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so an id follows the slot in the list, not a particular
        // report.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A null view means a fresh row: the layout is inflated and the looked-up TextViews are
        // cached in the tag, so findViewById runs once per row. A recycled row reuses the cached
        // holder. Its texts and link visibilities are all rewritten below, so none of the earlier
        // item's values remain.
        ViewHolder holder = new ViewHolder();
        if (view == null) {

            // Passing the parent with attach false gives the row the parent's layout params while
            // leaving the ListView to add the row itself.
            view = inflater.inflate(R.layout.adapter_mentoring_update_report, viewGroup, false);

            holder.sessioncode = (TextView) view.findViewById(R.id.sessioncode);
            holder.session_date = (TextView) view.findViewById(R.id.session_date);
            holder.training_type = (TextView) view.findViewById(R.id.training_type);
            holder.place_venue = (TextView) view.findViewById(R.id.place_venue);
            holder.time_duration = (TextView) view.findViewById(R.id.time_duration);
            holder.number_of_participants = (TextView) view.findViewById(R.id.number_of_participants);
            holder.topics = (TextView) view.findViewById(R.id.topics);

            holder.sub_topics = (TextView) view.findViewById(R.id.sub_topics);
            holder.more = (TextView) view.findViewById(R.id.more);
            holder.more_sub = (TextView) view.findViewById(R.id.more_sub);
            holder.more_methodology = (TextView) view.findViewById(R.id.more_methodology);
            holder.more_participants = (TextView) view.findViewById(R.id.more_participants);
            holder.methodology = (TextView) view.findViewById(R.id.methodology);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        holder.sessioncode.setText(mentoringUpdateReportModels.get(position).sessioncode);
        holder.session_date.setText(mentoringUpdateReportModels.get(position).sessionDate);
        holder.training_type.setText(mentoringUpdateReportModels.get(position).trainingType);
        holder.place_venue.setText(mentoringUpdateReportModels.get(position).placeVenue);
        // The duration gets a unit appended, so a stored 45 shows as 45 minutes.
        holder.time_duration.setText(mentoringUpdateReportModels.get(position).timeDuration + " minutes");

        // Text of more than 100 characters gets a 100-character LengthFilter. TextView applies
        // filters inside setText, so the filter must be set first. For example, 250 characters
        // show the first 100 and the more link appears. Every field read here must be non-null, or
        // length() throws.
        if (mentoringUpdateReportModels.get(position).selectedStaff.length() > 100) {

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(100);
            holder.number_of_participants.setFilters(FilterArray);

            holder.number_of_participants.setText(mentoringUpdateReportModels.get(position).selectedStaff);
            holder.more_participants.setVisibility(View.VISIBLE);

        } else {
            // The filter is left as it is. A recycled row holds no filter, 100, or an expanded
            // length above 100, and any text of at most 100 fits all of them.
            holder.more_participants.setVisibility(View.GONE);
            holder.number_of_participants.setText(mentoringUpdateReportModels.get(position).selectedStaff);
        }

        // Same cap-and-link rule as participants, here for topicsName with the more link.
        if (mentoringUpdateReportModels.get(position).topicsName.length() > 100) {

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(100);
            holder.topics.setFilters(FilterArray);

            holder.topics.setText(mentoringUpdateReportModels.get(position).topicsName);
            holder.more.setVisibility(View.VISIBLE);

        } else {
            holder.more.setVisibility(View.GONE);
            holder.topics.setText(mentoringUpdateReportModels.get(position).topicsName);
        }

        // Same rule for subtopicsName, paired with more_sub.
        if (mentoringUpdateReportModels.get(position).subtopicsName.length() > 100) {

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(100);
            holder.sub_topics.setFilters(FilterArray);

            holder.sub_topics.setText(mentoringUpdateReportModels.get(position).subtopicsName);
            holder.more_sub.setVisibility(View.VISIBLE);

        } else {

            holder.more_sub.setVisibility(View.GONE);
            holder.sub_topics.setText(mentoringUpdateReportModels.get(position).subtopicsName);
        }

        // Same rule for methodology, paired with more_methodology.
        if (mentoringUpdateReportModels.get(position).methodology.length() > 100) {

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(100);
            holder.methodology.setFilters(FilterArray);

            holder.methodology.setText(mentoringUpdateReportModels.get(position).methodology);
            holder.more_methodology.setVisibility(View.VISIBLE);

        } else {

            holder.more_methodology.setVisibility(View.GONE);
            holder.methodology.setText(mentoringUpdateReportModels.get(position).methodology);
        }

        // Copied to a final local so the anonymous listeners below can capture the holder of this
        // row.
        final ViewHolder finalViewHolder = holder;

        // Listeners are attached on every bind and replace those left by the row's earlier item,
        // so the captured position always matches what the row now shows. A tap sets the cap to
        // the exact text length, e.g. 250 characters gives LengthFilter(250), before setText, so
        // the full text survives filtering. The link then hides itself. That larger cap stays on
        // the recycled view, which the else branch above relies on.
        holder.more_participants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int length = mentoringUpdateReportModels.get(position).selectedStaff.length();
                InputFilter[] FilterArray = new InputFilter[1];

                FilterArray[0] = new InputFilter.LengthFilter(length);
                finalViewHolder.number_of_participants.setFilters(FilterArray);

                finalViewHolder.number_of_participants.setText(mentoringUpdateReportModels.get(position).selectedStaff);
                finalViewHolder.more_participants.setVisibility(View.GONE);
            }
        });

        // Expands the topics text the same way and hides the more link.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int length = mentoringUpdateReportModels.get(position).topicsName.length();
                InputFilter[] FilterArray = new InputFilter[1];

                FilterArray[0] = new InputFilter.LengthFilter(length);
                finalViewHolder.topics.setFilters(FilterArray);

                finalViewHolder.topics.setText(mentoringUpdateReportModels.get(position).topicsName);
                finalViewHolder.more.setVisibility(View.GONE);
            }
        });

        // Expands the subtopics text the same way and hides more_sub.
        holder.more_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int length = mentoringUpdateReportModels.get(position).subtopicsName.length();
                InputFilter[] FilterArray = new InputFilter[1];

                FilterArray[0] = new InputFilter.LengthFilter(length);
                finalViewHolder.sub_topics.setFilters(FilterArray);

                finalViewHolder.sub_topics.setText(mentoringUpdateReportModels.get(position).subtopicsName);
                finalViewHolder.more_sub.setVisibility(View.GONE);
            }
        });

        // Expands the methodology text the same way and hides more_methodology.
        holder.more_methodology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int length = mentoringUpdateReportModels.get(position).methodology.length();
                InputFilter[] FilterArray = new InputFilter[1];

                FilterArray[0] = new InputFilter.LengthFilter(length);
                finalViewHolder.methodology.setFilters(FilterArray);

                finalViewHolder.methodology.setText(mentoringUpdateReportModels.get(position).methodology);
                finalViewHolder.more_methodology.setVisibility(View.GONE);
            }
        });
        return view;
    }
}
