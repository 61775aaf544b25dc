/*
 * Alert dialog that replaces its content with an inflated guide layout whose close button
 * dismisses it. The context given to the constructor is kept for inflation in onCreate; with a
 * null context no content view is set and the dialog keeps its default content.
 */
package zj.health.patient.activitys.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.navisdk.R;

public class TipDialog extends AlertDialog {

	private final Context context;

	public TipDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (context != null) {

					LayoutInflater inflater = LayoutInflater.from(context);
					View view = inflater.inflate(R.layout.nsdk_layout_newer_guide_dialog, null);

					view.findViewById(com.lanrelor.rubik.shengertong.R.id.btn_close).setOnClickListener(
							new View.OnClickListener() {
								public void onClick(View v) {
									dismiss();
								}
							});
					setContentView(view);

				}
			}
	}
