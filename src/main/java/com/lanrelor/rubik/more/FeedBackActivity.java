/*
 * Collects feedback text and a contact detail and submits them through FeedBackTask. One shared
 * text watcher keeps the submit button in step with both inputs. The click handler trims both
 * values and checks the contact against phone and email rules before any request is built. When
 * the contact passes neither check, a toast is shown and nothing is sent. The task is given this
 * activity, and its result handler finishes it.
 */
package com.lanrelor.rubik.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.more.task.FeedBackTask;
import com.umed.rubik.more.R;
import com.yaming.valid.ValidUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

public class FeedBackActivity extends BaseLoadingActivity implements View.OnClickListener {
    Button submitButton;
    EditText contactInput;
    EditText contentInput;
    String contentText;
    String contactWay;

    // Submit is only enabled while both content and contact are filled in
    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(
                    !TextUtils.isEmpty(contentInput.getText().toString().trim()) &&
                    !TextUtils.isEmpty(contactInput.getText().toString().trim()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        new HeaderView(this).setTitle(R.string.more_feedback);
        
        if (savedInstanceState != null) {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        // The views must be looked up before the watcher is attached, because afterTextChanged
        // reads all three of them. The same watcher instance serves both inputs, so an edit to
        // either one re-checks both.
        contentInput = ButterKnife.findById(this, R.id.feedback_content);
        contactInput = ButterKnife.findById(this, R.id.feedback_userinfo);
        submitButton = ButterKnife.findById(this, R.id.feedback_submit);

        submitButton.setOnClickListener(this);
        contentInput.addTextChangedListener(textWatcher);
        contactInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_submit) {
            // Values are trimmed here just as in the watcher, so surrounding spaces never reach
            // the validators or the request.
            contentText = contentInput.getText().toString().trim();
            contactWay = contactInput.getText().toString().trim();
            // The contact only has to pass one of the two checks. The content is not validated
            // here; this relies on the button being disabled while the content is blank.
            if(ValidUtils.isValidPhone(contactWay) || ValidUtils.isEmail(contactWay)) {
                new FeedBackTask(this,this).addFeedback(contentText, contactWay).startRequest();
            } else {
                Toaster.show(this, R.string.more_feedback_2);
            }
        }
    }

    @Override
    public final void onData(Object o) {
    }
}
