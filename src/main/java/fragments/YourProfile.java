/*
 * Fills a read-only profile screen: each text view gets one stored preference value (name, code,
 * username, mobile, email, district, block), and a profile picture is fetched with Picasso into a
 * rounded image view. Nothing is written back, so the screen shows whatever was last stored.
 */
package fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralsalix.nm_app.R;
import com.squareup.picasso.Picasso;

import utility.SharedPreferencesUtility;

/**
 * Shows, read-only, the profile that the sign-in stored.
 */
public class YourProfile extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_your_profile, container, false);
        SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        // The match is exact and case-sensitive, so only a user type of exactly "QI Mentors" makes
        // the block row read getNeQiBlockName; any other type, such as "NM", reads getBlockName.
        boolean qi = sharedPreferencesUtility.getUserType().equals("QI Mentors");
        ((TextView) view.findViewById(R.id.nm_name)).setText(sharedPreferencesUtility.getNm_NAME());
        ((TextView) view.findViewById(R.id.nm_code)).setText(sharedPreferencesUtility.getNmCode());
        ((TextView) view.findViewById(R.id.username)).setText(sharedPreferencesUtility.getUserName());
        ((TextView) view.findViewById(R.id.mobile)).setText(sharedPreferencesUtility.getMobile());
        ((TextView) view.findViewById(R.id.email)).setText(sharedPreferencesUtility.getEmail());
        ((TextView) view.findViewById(R.id.district_name)).setText(sharedPreferencesUtility.getDistrictName());
        ((TextView) view.findViewById(R.id.block_name)).setText(qi ? sharedPreferencesUtility.getNeQiBlockName() : sharedPreferencesUtility.getBlockName());
        // The check reads getProfilePic, but the image loaded is from getUrlPic; when the check
        // fails, no request is made and the view keeps its layout image.
        if (!sharedPreferencesUtility.getProfilePic().equals("")) {
            Picasso.get()
                    .load(sharedPreferencesUtility.getUrlPic())
                    .noFade()
                    .into((RoundedImageView) view.findViewById(R.id.profile_pic));
        }
        return view;
    }
}
