/*
 * Drives the manual screens against the local server from ServerRule. The hospital_id extra
 * decides which guide list is shown. Clicking an entry records an intent for
 * ManualContextActivity, and the test then starts that screen with it. That screen takes its title
 * from the passed ManualItemModel and then loads the entry's image. Each test starts its own
 * screens, so only the rule links one test to the next.
 */
package com.lanrelor.rubik.manual;

import static com.lanrelor.rubik.healthpedia.HealthpediaTest.list;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.next;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.row;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cumed.rubik.manual.zhejiangshengertong.R;
import com.lanrelor.rubik.manual.model.ManualItemModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import hospital.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ManualTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void eachHospitalListsItsGuideEntriesAndOneOpens() throws Exception {
        // Hospital "2" is opened first so the check below shows that the list depends on
        // hospital_id and is not one fixed list.
        ManualMainActivity other = start(ManualMainActivity.class, new Intent().putExtra("hospital_id", "2"));
        assertEquals("滨江院区门诊就诊流程", row(list(other, 1), 0));
        ManualMainActivity m = start(ManualMainActivity.class, new Intent().putExtra("hospital_id", "1"));
        ListView entries = list(m, 2);
        assertEquals("湖滨院区住院须知", row(entries, 1));
        // Position 1 is the row asserted just above, so the opened screen's title can be compared
        // with it.
        entries.performItemClick(null, 1, 0);
        ManualContextActivity c = start(ManualContextActivity.class, next(m, ManualContextActivity.class));
        assertEquals("湖滨院区住院须知", ((TextView) c.findViewById(R.id.header_title)).getText().toString());
        // Visibility and the bitmap are polled one after the other, since both arrive after the
        // activity starts. The loading view is checked only once the bitmap is set.
        ServerRule.idleUntil(() -> c.findViewById(R.id.iv_content).getVisibility() == View.VISIBLE);
        ServerRule.idleUntil(() -> ((ImageView) c.findViewById(R.id.iv_content)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, c.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void missingEntryShowsTheServersMessage() throws Exception {
        ManualItemModel gone = new ManualItemModel();
        gone.itemId = "9";
        // Only itemId is set. The server has no entry "9", so the expected toast is the server's
        // own message.
        start(ManualContextActivity.class, new Intent().putExtra("manual", gone));
        ServerRule.idleUntil(() -> "指南不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void entryKeepsItsTitleWhenRecreated() throws Exception {
        ManualItemModel item = new ManualItemModel();
        item.itemId = "2";
        item.title = "湖滨院区住院须知";
        ActivityController<ManualContextActivity> c = Robolectric.buildActivity(ManualContextActivity.class, new Intent().putExtra("manual", item)).setup();
        // recreate() tears the activity down and rebuilds it from the same intent, so the title
        // must come back from the manual extra or saved state and not from a kept view.
        c.recreate();
        assertEquals("湖滨院区住院须知", ((TextView) c.get().findViewById(R.id.header_title)).getText().toString());
    }
}
