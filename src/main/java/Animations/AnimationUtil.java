package Animations;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsalix.nm_app.R;

/**
 * This class is to animate elements of layout file
 */
public class AnimationUtil {

    private Context context;

    public AnimationUtil(Context context) {
        this.context = context;
    }

    /**
     * This is to toggle between visibility and invisibility of password
     *
     * @param password password field
     * @param show     view
     * @param hide     view
     */

    public void showInputType(EditText password, ImageView show, ImageView hide) {
        // The exact equality only matches because the else branch stores the bare
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD value. Adding class bits there would stop this test
        // from ever matching, so the toggle would never hide the text again.
        if (password.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            // Hides the text again. TYPE_CLASS_TEXT is combined with the password variation so the
            // field stays a text field while it masks the characters.
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            show.setVisibility(View.GONE);
            hide.setVisibility(View.VISIBLE);
            // Only the icon that has just become visible is animated. The one set to GONE needs no
            // animation.
            hide.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
        } else {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            hide.setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
            show.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
        }
        // Changing the input type can move the cursor, so this puts it back after the last
        // character. On an empty field the position is 0.
        password.setSelection(password.getText().length());
    }

    /**
     * This is to attach fade in animation to given layout file
     *
     * @param layout layout
     */

    public void animationState(LinearLayout layout) {
        // The animation is attached rather than started at once. It plays when the layout is next
        // drawn.
        layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
    }

}
