/*
 * Shows a category list and opens a section's screen when a row is tapped. onCreate loads three
 * parallel array resources (type, text, image) through ArrayResLoadUitls into category models and
 * binds them with a ListIemCategoryAdapter. onItemClick then maps the tapped position to an
 * activity. For rows 0 and 1 it picks a letter-indexed screen or a main list screen, depending on
 * AppConfig.useLetterIndex.
 */
package com.lanrelor.rubik.healthpedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.disease.DiseaseMainActivity;
import com.lanrelor.rubik.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.healthpedia.assay.AssayCategoryActivity;
import com.lanrelor.rubik.healthpedia.fristaid.FristAidFristListActivity;
import com.lanrelor.rubik.healthpedia.tools.ToolListActivity;
import com.lanrelor.rubik.healthpedia.vaccine.VaccineActivity;
import com.lanrelor.rubik.medicine.MedicineMainListActivity;
import com.lanrelor.rubik.medicine.activity.byletter.MedicineLetterActivity;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.ListIemCategoryAdapter;
import zj.health.patient.model.ListItemIcoCategoryModel;
import zj.health.patient.utils.ArrayResLoadUitls;

public class HealthCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    private ListIemCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        listView = ButterKnife.findById(this, R.id.list_view);
        new HeaderView(this).showHomeButton().setTitle(R.string.health_padia_title_text);
        listView.setOnItemClickListener(this);
        // The order of entries in these arrays decides which position each row gets, and
        // onItemClick maps positions to screens. Reordering the arrays without changing that
        // switch would send rows to the wrong screens.
        ArrayList<ListItemIcoCategoryModel> datas = ArrayResLoadUitls.loadCategoryModels(getApplicationContext()
                , R.array.health_padia_category_type
                , R.array.health_padia_category_text
                , R.array.health_padia_category_image);
        adapter = new ListIemCategoryAdapter(this, datas);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null for any position above 5, so tapping such a row starts nothing.
        Intent intent = null;
        switch (position) {
            case 0:
                // the letter-indexed screens replace the main lists when enabled
                if (AppConfig.useLetterIndex) {
                    intent = new Intent(this, DiseaseLetterActivity.class);
                } else {
                    intent = new Intent(this, DiseaseMainActivity.class);
                }
                break;
            case 1:
                if (AppConfig.useLetterIndex) {
                    intent = new Intent(this, MedicineLetterActivity.class);
                } else {
                    intent = new Intent(this, MedicineMainListActivity.class);
                }
                break;
            case 2:
                intent = new Intent(this, FristAidFristListActivity.class);
                break;
            case 3:
                intent = new Intent(this, AssayCategoryActivity.class);
                break;
            case 4:
                intent = new Intent(this, ToolListActivity.class);
                break;
            case 5:
                intent = new Intent(this, VaccineActivity.class);
                break;
            default:
                break;
        }
        // Guards the default case, where no intent was built.
        if (intent != null) {
            startActivity(intent);
        }
    }

}
