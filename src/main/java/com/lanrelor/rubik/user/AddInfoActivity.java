/*
 * The screen runs in this order. onCreate fills the form either from a ClientModel extra or from
 * separate extras. Tapping the photo opens the image picker, and onActivityResult reads, shows and
 * uploads the chosen image straight away. onData receives both replies: an upload reply stores
 * photoPath, and any other reply opens AddSuccessActivity. The upload must therefore finish before
 * the form is sent if the path is to go with it.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lanrelor.rubik.user.model.ClientModel;
import com.lanrelor.rubik.user.model.ImageUploadResultModel;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.Toaster;

/**
 * Sends a card application (U002012): from "xj" a new card, "RenZheng" real-name verification of
 * the card in "treatementCard", "MZH" an outpatient-number card, with an ID card photo. The hospital reviews it; the
 * applications are listed in TreateCardAskListActivity.
 */
public class AddInfoActivity extends BaseLoadingActivity<Object> implements View.OnClickListener {
    EditText mzhEdit, nameEdit, idCardEdit, phoneEdit, addressEdit;
    RadioButton maleButton;
    ImageView photoView;
    /**
     * The "from" extra decides which rows show and which auditType is sent.
     */
    String from;
    /** The uploaded ID card photo (U002013), sent with the application. */
    String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_info);
        new HeaderView(this).setTitle(R.string.treate_fill_info);
        mzhEdit = ButterKnife.findById(this, R.id.et_mzh);
        nameEdit = ButterKnife.findById(this, R.id.et_name);
        idCardEdit = ButterKnife.findById(this, R.id.et_id_card);
        phoneEdit = ButterKnife.findById(this, R.id.et_phone);
        addressEdit = ButterKnife.findById(this, R.id.et_address);
        maleButton = ButterKnife.findById(this, R.id.rb_1);
        photoView = ButterKnife.findById(this, R.id.iv_1);
        photoView.setOnClickListener(this);
        findViewById(R.id.bind_btn).setOnClickListener(this);
        from = getIntent().getStringExtra("from");
        // The outpatient-number row is made visible in every mode except "xj", including when
        // "from" is null.
        if (!"xj".equals(from)) {
            findViewById(R.id.ll_mzh).setVisibility(View.VISIBLE);
        }
        // A ClientModel extra takes priority. Its name fills the name field and its idCard fills
        // the outpatient-number field, while the other fields stay empty.
        ClientModel model = (ClientModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            nameEdit.setText(model.name);
            mzhEdit.setText(model.idCard);
        } else {
            mzhEdit.setText(getIntent().getStringExtra("treatementCard"));
            nameEdit.setText(getIntent().getStringExtra("name"));
            idCardEdit.setText(getIntent().getStringExtra("idCard"));
            phoneEdit.setText(getIntent().getStringExtra("phone"));
            ((RadioButton) ButterKnife.findById(this, "女".equals(getIntent().getStringExtra("sex")) ? R.id.rb_2 : R.id.rb_1)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_1) {
            // The picker uses request code 1. onActivityResult does not check the code, because
            // this is the only result this screen asks for.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            return;
        }
        // Only name, ID card and phone are required. The address, photo and outpatient number may
        // be empty.
        if (TextUtils.isEmpty(nameEdit.getText()) || TextUtils.isEmpty(idCardEdit.getText()) || TextUtils.isEmpty(phoneEdit.getText())) {
            Toaster.show(this, R.string.tip_invalid_input);
            return;
        }
        // auditType is "1" for "xj", "3" for "RenZheng" and "2" otherwise, including "MZH" and
        // null. patientSex is "1" when the male button is checked and "2" otherwise.
        RequestBuilder builder = new RequestBuilder(this).setUrl("U002012")
                .addParam("auditType", "xj".equals(from) ? "1" : "RenZheng".equals(from) ? "3" : "2")
                .addParam("treatementCard", mzhEdit.getText().toString()).addParam("patientName", nameEdit.getText().toString())
                .addParam("patientSex", maleButton.isChecked() ? "1" : "2").addParam("idCard", idCardEdit.getText().toString())
                .addParam("phone", phoneEdit.getText().toString()).addParam("patientAddress", addressEdit.getText().toString()).addParam("images", photoPath);
        // The raw JSONObject is returned, so onData gets an object that is not an
        // ImageUploadResultModel and goes on to the success screen.
        builder.parser = new RequestBuilder.RequestParse() {
            @Override
            public Object parse(JSONObject object) {
                return object;
            }
        };
        builder.startRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                // The whole image is read into memory because the same bytes are used twice: once
                // to decode for display and once to encode for upload.
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the loop. The bytes are
                // collected 8192 at a time.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                // decodeByteArray returns null for data that is not an image, which leaves the
                // view empty, but the bytes are still uploaded.
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()));
                // The file is sent as single-line Base64 under index 1. Every 3 bytes become 4
                // characters, so a 300 KB image is sent as about 400 KB of text.
                new RequestBuilder(this).setUrl("U002013").addParam("index", 1)
                        .addParam("file", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                        .setObjectParse(null, ImageUploadResultModel.class).startRequest();
            } catch (IOException e) {
                // A failed read shows the exception text, and no upload happens.
                Toaster.show(this, e.toString());
            }
        }
    }

    @Override
    public final void onData(Object data) {
        // Only the first returned file's path is kept. A new upload replaces the earlier path.
        if (data instanceof ImageUploadResultModel) {
            photoPath = ((ImageUploadResultModel) data).files.get(0).path;
            return;
        }
        // Any other data is the reply to the application, so the form closes.
        startActivity(new Intent(this, AddSuccessActivity.class));
        finish();
    }
}
