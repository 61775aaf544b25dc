package com.lanrelor.rubik.querypay.task;

import android.app.Activity;

/**
 * Loads the paid bills of a card.
 */
public class BillHistoryListTask extends BillListTask {

	public BillHistoryListTask(Activity activity, Object listener) {
		super(activity, listener, "CP001004");
	}
}
