/*
 * Fragment base that forwards lifecycle events to analytics and app-state monitoring hooks. On
 * resume and pause it notifies an analysis module before the superclass call and an analytics
 * tracker after it. On start and stop it reports to a shared application state monitor after the
 * superclass call, as an activity would.
 */
package zj.health.patient.activitys.base;

import android.support.v4.app.Fragment;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.oneapm.agent.android.core.background.ApplicationStateMonitor;
import com.oneapm.agent.android.module.analysis.AnalysisModule;
import com.yaming.analytics.Analytics;

@Instrumented
public class BaseFragment extends Fragment  implements TraceFieldInterface{

	@Override
    public void onResume() {
        AnalysisModule.onResume();
    	super.onResume();
    	Analytics.onResume(this);
    }

    @Override
    public void onPause() {
        AnalysisModule.onPause();
    	super.onPause();
    	Analytics.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
