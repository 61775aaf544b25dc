/*
 * Collects search criteria for reports and opens a result list screen with them. The type argument
 * picks the form: type 1 shows the card spinner row, loads the user's cards on every resume and
 * appends a final entry that opens the card binding screen, while any other type shows the
 * inpatient row and moves the end date back one day. The radio group sets queryType, which on
 * submit picks between the assay and examination list screens, and the two date rows edit
 * startDate and endDate through a picker. The submit button is enabled only while the card number
 * field has text.
 */
package com.lanrelor.rubik.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.resource.AppConfig;
import com.yaming.httpclient.RequestToast;
import com.yaming.valid.ValidUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.ButterKnife;
import zj.health.patient.activitys.base.BaseLoadingFragment;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.DateUtils;
import zj.health.patient.utils.Toaster;

public class ReportSearchFragment
        extends BaseLoadingFragment
        implements View.OnClickListener{

    /**
     * Saved and restored by Icepick's Bundles in onSaveInstanceState and onCreate; stays 0 when no
     * arguments were set.
     */
    @Icicle int reportType;

    EditText cardNumberInput;
    Spinner cardSpinner;
    Button submitButton;
    RadioButton inRadio;
    RadioButton outRadio;
    TextView startTimeView;
    TextView endTimeView;
    private RadioGroup typeGroup;
    private TableRow startTimeRow;
    private TableRow endTimeRow;
    private TableRow outRow;
    private TableRow inRow;
    private BaseAdapter cardAdapter;
    private TextView tipView;

    /**
     * "1" when the rb_in radio is checked, otherwise "2"; the default "2" matches the initial
     * yellow highlight on outRadio.
     */
    String queryType="2";

    Calendar startDate=Calendar.getInstance();
    /**
     * Set on the first view creation for non-1 types so that endDate is moved back only once, even
     * when the activity re-shows this kept instance and onCreateView runs again.
     */
    private boolean endDateAdjusted;
    {
        // Runs after startDate is assigned, starting the range seven days before now; for example,
        // on the 15th the start row shows the 8th.
        startDate.add(Calendar.DATE,-7);
    }

    /**
     * Today at creation; for non-1 types onCreateView moves it to yesterday.
     */
    Calendar endDate=Calendar.getInstance();

    List<SimpleCard> cards;
    /**
     * Cleared the first time the request reports an unbound card, so the binding screen opens
     * automatically at most once per fragment instance.
     */
    boolean bindPromptEnabled=true;

    public static ReportSearchFragment newInstance(int reportType) {

        ReportSearchFragment fragment = new ReportSearchFragment();
        Bundle args = new Bundle();
        args.putInt("type", reportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh creation reads the argument; a recreation takes reportType from the saved state
        // instead.
        if (savedInstanceState == null) {
            Bundle b = getArguments();
            if (b != null) {
                this.reportType = b.getInt("type");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_fragment_report,container,false);
        submitButton = ButterKnife.findById(view, R.id.submit);
        tipView = ButterKnife.findById(view, R.id.tip);
        submitButton.setOnClickListener(this);

        cardNumberInput = ButterKnife.findById(view, R.id.et_card);

        typeGroup = ButterKnife.findById(view, R.id.rg_type);

        cardSpinner = ButterKnife.findById(view, R.id.sl_card);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Highlights the checked option in yellow and resets the other, keeping the
                // colours in step with queryType.
                if (checkedId==R.id.rb_in){
                    queryType="1";
                    outRadio.setTextColor(getResources().getColor(R.color.patient_normal_text));
                    inRadio.setTextColor(getResources().getColor(R.color.yellow));
                }else{
                    queryType="2";
                    outRadio.setTextColor(getResources().getColor(R.color.yellow));
                    inRadio.setTextColor(getResources().getColor(R.color.patient_normal_text));
                }

            }
        });

        startTimeRow = ButterKnife.findById(view, R.id.tr_start_time);
        startTimeRow.setOnClickListener(this);
        startTimeView = ButterKnife.findById(view, R.id.tv_time_start);

        startTimeView.setText(DateUtils.format(startDate.getTime()));

        endTimeRow = ButterKnife.findById(view, R.id.tr_end_time);
        inRow = ButterKnife.findById(view, R.id.tr_in);
        outRow = ButterKnife.findById(view, R.id.tr_out);
        endTimeRow.setOnClickListener(this);
        outRadio = ButterKnife.findById(view, R.id.rb_out);
        inRadio = ButterKnife.findById(view, R.id.rb_in);
        outRadio.setTextColor(getResources().getColor(R.color.yellow));
        inRadio.setTextColor(getResources().getColor(R.color.patient_normal_text));
        endTimeView = ButterKnife.findById(view, R.id.tv_time_end);
        if (reportType==1){
            outRow.setVisibility(View.VISIBLE);
            inRow.setVisibility(View.GONE);
            endTimeView.setText(DateUtils.format(endDate.getTime()));
            tipView.setText("注：\n"
                    +"门诊病人选择就诊人查询，住院病人在住院号一栏填写住院号，"
                    +"且住院病人只能查询当前前一天的报告单。");
        }else {
            outRow.setVisibility(View.GONE);
            inRow.setVisibility(View.VISIBLE);
            // On a second onCreateView for the same instance endDate already holds yesterday, so
            // this guard keeps it from becoming two days ago.
            if (!endDateAdjusted){

                endDate.add(Calendar.DATE,-1);

            }
            endDateAdjusted=true;
            endTimeView.setText(DateUtils.format(endDate.getTime()));
            tipView.setText("注：\n"
                    +"门诊病人选择就诊人查询，住院病人在住院号一栏填写住院号，"
                    +"且住院病人只能查询当前前一天的报告单。");
        }


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The watcher below fires only on later edits, so the starting state is set here.
        submitButton.setEnabled(isCardNumberFilled());
        cardNumberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setEnabled(isCardNumberFilled());
            }
        });

        // Created here, before onResume starts the load whose result onData writes into this
        // list.
        cards=new ArrayList<>();
        cardAdapter=new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater=LayoutInflater.from(getActivity());
                View item=inflater.inflate(R.layout.list_item_select_card, parent,false);
                SimpleCard card=cards.get(position);
                TextView nameView=ButterKnife.findById(item, R.id.tv_name);
                TextView cardView=ButterKnife.findById(item, R.id.tv_card);
                // Entries with an empty card number, such as the trailing add entry, show only the
                // name in green and hide the card line.
                if (TextUtils.isEmpty(card.treatmentCard)){
                    nameView.setText(card.patientName);
                    nameView.setTextColor(Color.parseColor("#63ba1d"));
                    cardView.setVisibility(View.GONE);
                }else{
                    nameView.setText(card.patientName);
                    cardView.setText(card.treatmentCard);
               }

                return item;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return cards.get(position);
            }

            @Override
            public int getCount() {
                return cards.size();
            }
        };
        cardSpinner.setAdapter(cardAdapter);
        cardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SimpleCard simpleCard= (SimpleCard)parent.getItemAtPosition(position);
                // Selecting the trailing add entry opens the binding screen by class name with
                // request code 100; any other entry copies its card number into the input, which
                // through the watcher enables submit when that number is not empty.
                if ("添加就诊卡".equals(simpleCard.patientName)){

                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity");
                    intent.putExtra("from", "report");
                    startActivityForResult(intent, 100);

                }else {
                    cardNumberInput.setText(simpleCard.treatmentCard);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onData(Object result) {
        final JSONObject json=(JSONObject)result;
        // Cleared first because onResume repeats the load, so each response replaces the list
        // instead of adding to it.
        cards.clear();

        JSONArray array=json.optJSONArray("list");

        // Each element becomes a SimpleCard in response order; the add entry is appended after
        // them, so it is always last.
        for(int i=0;i<array.length();i++){
            JSONObject jo=array.optJSONObject(i);
            SimpleCard card=new SimpleCard(jo);

            cards.add(card);
        }
        // Trailing entry that opens the card binding screen when selected
        SimpleCard simpleCard=new SimpleCard();
        simpleCard.patientName="添加就诊卡";
        cards.add(simpleCard);
        cardAdapter.notifyDataSetChanged();

    }

    /**
     * One spinner entry; the JSON constructor fills both fields from a response element, and the
     * no-argument one is used for the add entry, whose card number stays null.
     */
    public class SimpleCard{
        public String treatmentCard;
        public String patientName;
        public SimpleCard(JSONObject jo){
            // The key is read as spelled here; optString yields an empty string when a key is
            // missing.
            treatmentCard=jo.optString("treatementCard");
            patientName=jo.optString("name");
        }
        public SimpleCard(){

        }

        @Override
        public String toString() {
            return patientName+"      "+treatmentCard;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            // The format check applies only when the activity's static flag is set; otherwise any
            // non-empty text, the only condition for enabling the button, is submitted.
            if (ReportSearchActivity.needCardValidation&&!ValidUtils.isValidCard(cardNumberInput.getText().toString())) {
                Toaster.show(getActivity(), R.string.valid_medi_card);
            } else {
                Intent intent = new Intent();
                // queryType is only ever assigned "1" or "2", so exactly one target class is set.
                switch (queryType){
                    case "1":
                        intent.setClass(getActivity(),ReportAssayListActivity.class);
                        break;
                    case "2":
                        intent.setClass(getActivity(),ReportExaminationListActivity.class);
                        break;
                }

                intent.putExtra("patientCode", cardNumberInput.getText().toString());
                // Shifts the type by one: the first tab's fragment (type 1) sends 2 and the second
                // tab's (type 0) sends 1.
                intent.putExtra("patientType", reportType+1);
                // Both dates are sent in the DateUtils.format form that the date rows also
                // display.
                intent.putExtra("dateIn", DateUtils.format(startDate.getTime()));
                intent.putExtra("dateOut",DateUtils.format(endDate.getTime()));
                startActivity(intent);
            }
        } else if (id == R.id.tr_start_time) {
            showDatePicker(startDate, 0);
        } else if (id == R.id.tr_end_time) {
            showDatePicker(endDate, 1);
        }
    }

    @SuppressLint("NewApi")
    private void showDatePicker(final Calendar calendar, final int type) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only the date fields change; the time of day kept from creation stays as
                        // it was.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        if (type==0){

                            startTimeView.setText(DateUtils.format(startDate.getTime()));
                        }else{

                            endTimeView.setText(DateUtils.format(endDate.getTime()));
                        }

                        // Recomputed from the card field alone; picking a date does not change the
                        // result.
                        submitButton.setEnabled(isCardNumberFilled());
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        if (type==0){

            datePickerDialog.setTitle(R.string.title_start_time);
        }else{

            datePickerDialog.setTitle(R.string.title_end_time);
        }
        // The start picker is capped at the current end date, and the end picker at today.
        datePicker.setMaxDate(type == 0 ? endDate.getTimeInMillis() : System.currentTimeMillis());

        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only type 1 loads cards, and it does so on every resume, so returning from the binding
        // screen refreshes the spinner list.
        if (reportType==1){
            RequestBuilder builder = new RequestBuilder(getActivity(),this)
                    .setUrl("U002002")
                    .addParam("identify",
                            AppConfig.getInstance(getActivity()).get("user_id"));
            // Hands the raw JSON to onData, which expects a JSONObject.
            builder.parser = new RequestBuilder.RequestParse() {
                @Override
                public Object parse(JSONObject json) {
                    return json;
                }
            };
            // Replaces the request's message display: shows the first result string as a toast
            // and, when it contains the unbound-card text, opens the binding screen once.
            builder.request.setRequestToast(new RequestToast() {

                @Override
                public void show(Activity context,int what, String... result) {
                    // Skips everything when the activity is gone or the message is empty.
                    if (context!=null&&!TextUtils.isEmpty(result[0])){
                        Toast.makeText(context, result[0], Toast.LENGTH_SHORT).show();


                        if (result[0].contains("未绑卡")){

                            if (bindPromptEnabled){
                                bindPromptEnabled=false;
                                Intent intent = new Intent();
                                intent.setClassName(getActivity(), "com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity");

                                intent.putExtra("from", "report");

                                startActivityForResult(intent, 100);
                            }

                        }
                    }
                }
            });
            builder.startRequest();
        }

    }

    /**
     * True for any non-empty text; the card format is checked only on submit.
     */
    final boolean isCardNumberFilled() {
        return !TextUtils.isEmpty(cardNumberInput.getText());
    }
}
