/*
 * Plain holder of public widget references with no methods or constructor. Each field starts null
 * and stays null until some caller assigns it, so code reading a field must handle null when that
 * widget was never set. The text fields are TextView; the exceptions are one EditText, a few
 * LinearLayout containers, a FrameLayout and an ImageView.
 */
package utility;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View holder class
 */
public class ViewHolder {

    public TextView district_name;
    public TextView views;
    public TextView date_submitted;
    public TextView status;
    public TextView mfr_id;
    public TextView question;
    public TextView answer;
    /**
     * This is the only EditText here, so it is the only field typed as accepting user input.
     */
    public EditText max_score;
    public TextView score;
    public TextView select_skill;
    public TextView previous_score;
    public TextView session_date;
    public TextView start_time;
    public TextView end_time;
    public TextView submitted_time;
    public TextView staff_name;
    public TextView staff_designation;
    public TextView topics;
    public TextView sub_topics;
    public TextView methodology;
    public TextView facility;
    public TextView training_type;
    public TextView facility_name;
    public TextView more_participants;
    public TextView more_sub;
    public TextView view_details;
    public TextView more_methodology;
    public TextView mobile_number;
    public TextView sessioncode;
    public TextView ehrms_code;
    public TextView more;
    public TextView designation;
    public TextView type;
    /**
     * These are LinearLayout containers rather than text views, so callers add or show child views
     * through them.
     */
    public LinearLayout total_bars;
    public TextView time_duration;
    public TextView place_venue;
    public TextView number_of_participants;
    public TextView dob;
    public TextView guardian_name;
    public TextView gender;
    public LinearLayout add_staff;
    public LinearLayout mfr_draft_data;
    public TextView date;
    public TextView name;

    /**
     * This block mixes container, image and text widget types.
     */
    public LinearLayout childAnimation;
    public FrameLayout content_draft;
    public ImageView delete_draft;
    public TextView draft_date_time;
    public TextView mfr_draft_unique_id;
    public LinearLayout snackbar_action;

    /**
     * These two fields are plain TextView references like most fields above.
     */
    public TextView ref_id;
    public TextView un_mapped;
}
