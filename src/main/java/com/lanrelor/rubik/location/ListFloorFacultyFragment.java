/*
 * Paged, multi-type list of floor and faculty entries, either for one floor id or for a keyword
 * search. Each factory method stores a query type (0 for floor, 1 for search) with its parameter
 * in the arguments. onCreate copies the arguments into saved fields on first creation, and
 * createRequestListener uses them to choose the matching task.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.adapter.ListItemFloorFacultyAdapter;
import com.lanrelor.rubik.location.model.ListItemFloorFacultyModel;
import com.lanrelor.rubik.location.shengertongyiyuan.R;
import com.lanrelor.rubik.location.task.ListFloorSearchTask;
import com.lanrelor.rubik.location.task.ListFloorTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemMultiTypeFragment;

public class ListFloorFacultyFragment extends PagedItemMultiTypeFragment<ListItemFloorFacultyModel> {
    /**
     * 0 selects ListFloorTask and 1 selects ListFloorSearchTask.
     */
    @Icicle int queryType;
    @Icicle long floorId;
    @Icicle String keyword;

    public static ListFloorFacultyFragment newInstanceForFloor(long floorId) {
        ListFloorFacultyFragment fragment = new ListFloorFacultyFragment();
        Bundle b = new Bundle();
        b.putInt("type", 0);
        // No "key" is stored here, so the keyword stays null in floor mode.
        b.putLong("id", floorId);
        fragment.setArguments(b);
        return fragment;
    }

    public static ListFloorFacultyFragment newInstanceForSearch(String keyword) {
        ListFloorFacultyFragment fragment = new ListFloorFacultyFragment();
        Bundle b = new Bundle();
        b.putInt("type", 1);
        // No "id" is stored here, so floorId stays 0 in search mode.
        b.putString("key", keyword);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set once the activity exists. This text shows when a query returns no entries.
        setEmptyText(R.string.tip_no_searh_result);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle b = getArguments();
            if (b != null) {
                // Missing keys give their defaults: type 0, id 0 and a null keyword.
                queryType = b.getInt("type");
                floorId = b.getLong("id");
                keyword = b.getString("key");
            }
        } else
            Bundles.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final List<ListItemFloorFacultyModel> createItemList() {
        return new ArrayList<ListItemFloorFacultyModel>();
    }

    @Override
    protected final ListPagerRequestListener  createRequestListener() {
        ListPagerRequestListener task = null;
        // Any queryType other than 0 or 1 leaves the task null.
        switch (queryType) {
            case 0:
                task = new ListFloorTask(getActivity(), this).setFloorId(floorId);
                break;
            case 1:
                task =  new ListFloorSearchTask(getActivity(), this).setKeyword(keyword);
                break;
        }
        return task;
    }


    @Override
    protected final MultiTypeFactoryAdapter<ListItemFloorFacultyModel> createAdapter(List<ListItemFloorFacultyModel> items) {
        // The adapter gets the list created by createItemList, which starts empty.
        return new ListItemFloorFacultyAdapter(getActivity(), items);
    }


}
