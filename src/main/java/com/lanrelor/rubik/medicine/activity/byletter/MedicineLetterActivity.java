/*
 * Reuses the letter-indexed list of DiseaseLetterActivity for medicines. It supplies the medicine
 * title and search hint, and builds a MedicineLetterAdapter from Medicine.load on the given
 * database. A tapped medicine opens MedicineDetailActivity.
 */
package com.lanrelor.rubik.medicine.activity.byletter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import com.lanrelor.rubik.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.medicine.adapter.MedicineLetterAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.model.Medicine;

/**
 * Every medicine of the shipped database A-Z under letter headers; typing filters them by name.
 */
public class MedicineLetterActivity extends DiseaseLetterActivity {

    @Override
    protected int getTitleId() {
        return R.string.medicine_title;
    }

    @Override
    protected int getHintId() {
        return R.string.medicine_search_tip;
    }

    @Override
    protected StickyListHeadersAdapter createAdapter(SQLiteDatabase db) {
        return new MedicineLetterAdapter(this, Medicine.load(db));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Medicine medicine = (Medicine) adapter.getItem(position);
        Intent intent = new Intent(this, MedicineDetailActivity.class);
        // MedicineDetailActivity reads these two extras as the request id and the header title.
        intent.putExtra("class_id", medicine.id);
        intent.putExtra("class_name", medicine.name);
        startActivity(intent);
    }
}
