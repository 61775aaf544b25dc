/*
 * Wires the title bar views that are already in the activity's layout: the title, a left and a
 * right image button, and a progress view. The left button starts as back, which finishes the
 * activity. showHomeButton swaps its icon and click action to start the home activity. Setting the
 * right button's icon or target screen also makes it visible. Each setter returns this so calls
 * can be chained.
 */
package zj.health.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.resource.AppContext;
import com.lanrelor.resource.R;

/**
 * The title bar of layout_header, included in the activity's layout. The left button goes back
 * unless showHomeButton turns it into a home button; the right button shows only when asked.
 */
public class HeaderView {
    private final Activity activity;
    private final TextView titleView;
    private final ImageButton leftButton;
    private final ImageButton rightSmallButton;
    private final View progress;

    /**
     * Must be built after the activity's setContentView, or the views are null.
     */
    public HeaderView(final Activity activity) {
        this.activity = activity;
        titleView = ButterKnife.findById(activity, R.id.header_title);
        leftButton = ButterKnife.findById(activity, R.id.header_left_small);
        rightSmallButton = ButterKnife.findById(activity, R.id.header_right_small);
        progress = ButterKnife.findById(activity, R.id.header_progress);
        // The left button is back by default. A later showHomeButton call replaces both the icon
        // and the listener.
        showBack();
    }

    public HeaderView setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public HeaderView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public HeaderView showBack() {
        leftButton.setImageResource(R.drawable.ico_header_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this activity. Nothing is restarted.
                activity.finish();
            }
        });
        return this;
    }

    public HeaderView showHomeButton() {
        leftButton.setImageResource(R.drawable.ico_header_home);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application object must be an AppContext, since the cast fails otherwise. It
                // supplies the home screen class.
                Intent intent = new Intent(activity, ((AppContext) activity.getApplication()).getHomeActivityClass());
                // If the home activity is already in the task, CLEAR_TOP finishes everything above
                // it. SINGLE_TOP then reuses that instance instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
        });
        return this;
    }

    public HeaderView setRightSmallIcon(int resId) {
        rightSmallButton.setImageResource(resId);
        // Setting an icon also shows the button.
        return setRightSmallVisible(true);
    }

    public HeaderView setRightSmallVisible(boolean visible) {
        rightSmallButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The right button opens the given screen.
     */
    public HeaderView setNextActivity(final Class<? extends Activity> next) {
        // Replaces any earlier click listener on the right button.
        rightSmallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, next));
            }
        });
        return setRightSmallVisible(true);
    }

    /**
     * Shows the header's progress indicator with true and removes it from the layout with false.
     */
    public HeaderView setProgressShown(boolean shown) {
        progress.setVisibility(shown ? View.VISIBLE : View.GONE);
        return this;
    }
}
