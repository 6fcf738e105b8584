/*
 * Shows a list of previous assessment scores, one text row per PreviousScoreModel in the list
 * given to the constructor. The list is held by reference, so changes to it appear once the owner
 * calls notifyDataSetChanged. getView builds each row's sentence from the model's score, out-of
 * score and assessment date.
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

import model.PreviousScoreModel;

import utility.ViewHolder;

public class CompetencyTrackingReportAdapter extends BaseAdapter {
    ArrayList<PreviousScoreModel> previousScoreModels;
    Context context;
    private LayoutInflater inflater;
    public CompetencyTrackingReportAdapter(Context context, ArrayList<PreviousScoreModel> previousScoreModels ){
        this.context = context;
        this.previousScoreModels = previousScoreModels;
        // The inflater is fetched once here and reused for every row that getView creates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return previousScoreModels.size();
    }

    @Override
    public Object getItem(int i) {
        return previousScoreModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new holder is made on each call, but it is replaced by the tag when the list hands
        // back a recycled row.
        ViewHolder holder = new ViewHolder();
        if (view == null){
            view = inflater.inflate(R.layout.adapter_competency_report,viewGroup,false);
            holder.score = (TextView) view.findViewById(R.id.score);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // For a model with score 7 and outofscore 10, the row reads "7 out of 10 scored on "
        // followed by dateOfAssessment. The fields are joined by string concatenation, so a null
        // field prints as "null".
        holder.score.setText(previousScoreModels.get(position).score+" out of "+
                previousScoreModels.get(position).outofscore+" scored on "+
                previousScoreModels.get(position).dateOfAssessment);

        return view;
    }

}
