/*
 * Lets the user pick a body region by tapping a front or rear body picture, and posts a BodyEvent
 * for the region hit. The sex toggle swaps both pictures and the polygon maps used for hit
 * testing, the flip button rotates between the front and rear views, and the age popup writes the
 * chosen age through SharedPresUtils. Sex and the first-use tip flag are read when the view is
 * created, and sex is written back in onPause. Drawables of the sex no longer shown are passed to
 * BitmapUtils.recycle on each switch, and all four are passed again when the view is destroyed.
 */
package com.lanrelor.rubik.symptom;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.event.BodyEvent;
import com.lanrelor.rubik.symptom_child.R;
import com.yaming.widget.imagemap.AnimationAply;
import com.yaming.widget.imagemap.ParseMap;
import com.yaming.widget.imagemap.PolyArea;
import com.yaming.widget.titlepup.TitlePopup;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseFragment;
import zj.health.patient.utils.BitmapUtils;
import zj.health.patient.utils.UIHelper;

public class BodyPhotoFragment extends BaseFragment implements
		TitlePopup.OnItemOnClickListener, PhotoViewAttacher.OnPhotoTapListener {

	public static BodyPhotoFragment newInstance() {
		return new BodyPhotoFragment();
	}

	/**
	 * Polygon hit areas parsed from XML for the current sex; onPhotoTap picks the front or rear
	 * list by which image is visible.
	 */
	private ArrayList<PolyArea> frontAreas = null, rearAreas = null;
	/**
	 * Only the pair for the current sex is on screen; the other pair is handed to
	 * BitmapUtils.recycle on each switch, and its fields keep the old references.
	 */
	private BitmapDrawable manDownDrawable = null, manUpDrawable = null,
			womanDownDrawable = null, womanUpDrawable = null;

	/**
	 * True while the male pictures are shown; updateSex() flips it, so the value before that call
	 * is the opposite of the sex about to be shown.
	 */
	private boolean isMale;
	private String ageFormat;
	Button ageButton;
	ImageView sexImage;
	Button flipButton;
	ImageView frontImage;
	ImageView rearImage;
	RelativeLayout sexPanel;
	ImageView infoImage;
	TextView genderText;
	private String[] ageOptions;

	private TitlePopup agePopup;
	private PhotoViewAttacher frontAttacher;
	private PhotoViewAttacher rearAttacher;
	/**
	 * Set in onViewCreated, which runs before onActivityCreated, so the tip dialog check sees the
	 * fresh value.
	 */
	private boolean showTip;

	/**
	 * The age popup is built once per fragment, not once per view, and lists the strings from
	 * R.array.symptom_ages; its item clicks come back to onItemSelected.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ageFormat = getActivity().getString(R.string.age);
		ageOptions = getActivity().getResources().getStringArray(R.array.symptom_ages);
		agePopup = new TitlePopup(getActivity(), R.layout.layout_symptom_age);
		agePopup.setItemOnClickListener(this);
		agePopup.init();
		agePopup.setListViewId(R.id.list_view);
		agePopup.setItemLayout(R.layout.list_item_symptom_age);
		agePopup.setItemTextId(R.id.symptom_list_item_age);
		agePopup.setItems(ageOptions);
	}

	@Override public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_symptom_body_photo,
				container, false);
		sexPanel = ButterKnife.findById(view, R.id.sex_panel);
		ageButton = ButterKnife.findById(view, R.id.symptom_age);
		sexImage = ButterKnife.findById(view, R.id.symptom_sex);
		flipButton = ButterKnife.findById(view, R.id.symptom_body_flip);
		frontImage = ButterKnife.findById(view, R.id.symptom_photo_front);
		rearImage = ButterKnife.findById(view, R.id.symptom_photo_rear);
		infoImage = ButterKnife.findById(view, R.id.info);
		genderText = ButterKnife.findById(view, R.id.gender);
		flipButton.setOnClickListener(new OnClickListener() {

			@Override public void onClick(View v) {
				flip();
			}
		});
		ageButton.setOnClickListener(new OnClickListener() {

			@Override public void onClick(View v) {
				showAgePopup(v);
			}
		});

		sexPanel.setOnClickListener(new OnClickListener() {

			@Override public void onClick(View v) {
				updateSex();
			}
		});

		infoImage.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				showTipDialog();
			}
		});

		return view;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (showTip) {
			showTipDialog();
		}
	}

	final void showTipDialog() {
		UIHelper.createDialog(getActivity(), R.string.symptom_tips,
				new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog,
							int which) {

					}
				}).show();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showTip = SharedPresUtils.isFirstSymptomCheck(getActivity());
		isMale = SharedPresUtils.isSexMale(getActivity());
		// updateSex() toggles the flag, so invert it first to restore the saved sex
		isMale = !isMale;

		// Each image gets its own zoom attacher, and both report taps to onPhotoTap, which decides
		// the side by image visibility.
		frontAttacher = new PhotoViewAttacher(frontImage);
		rearAttacher = new PhotoViewAttacher(rearImage);
		frontAttacher.setOnPhotoTapListener(this);
		rearAttacher.setOnPhotoTapListener(this);
		// Example: saved sex male gives true, which is inverted to false; updateSex then takes the
		// !isMale branch, loads the male pictures and sets isMale back to true.
		updateSex();
		// The stored age fills the format string; the button keeps it until onItemSelected
		// replaces it.
		ageButton.setText(String.format(ageFormat,
			SharedPresUtils.getSymptomAge(getActivity())));
	}

	/**
	 * Only reads which side is visible and picks the direction: front visible rotates -90 from
	 * front to rear, otherwise +90 back. The rotation itself is left to AnimationAply, and the
	 * button background is switched to match.
	 */
	public final void flip() {
		if (frontImage.getVisibility() == View.VISIBLE) {
			AnimationAply.rotate(frontAttacher, rearAttacher, -90);
			flipButton.setBackgroundResource(R.drawable.btn_rotate_1);
		} else {
			AnimationAply.rotate(rearAttacher, frontAttacher, 90);
			flipButton.setBackgroundResource(R.drawable.btn_rotate);
		}
	}

	public final void showAgePopup(View view) {
		agePopup.show(view, view);
	}

	/**
	 * Each call toggles the sex. It loads the other sex's pictures and area maps and sets the new
	 * drawables on the views before the previous sex's drawables go to BitmapUtils.recycle.
	 */
	public final void updateSex() {
		if (!isMale) {
			isMale = true;
			sexImage.setSelected(true);
			genderText.setText(R.string.sex_man);
			manUpDrawable = BitmapUtils.decodeDrawable(getActivity(), R.drawable.man_body_up);
			manDownDrawable = BitmapUtils.decodeDrawable(getActivity(), R.drawable.man_body_down);
			frontImage.setImageDrawable(manUpDrawable);
			rearImage.setImageDrawable(manDownDrawable);
			BitmapUtils.recycle(womanUpDrawable);
			BitmapUtils.recycle(womanDownDrawable);
			frontAreas = ParseMap.parse(getActivity(), R.xml.man_up);
			rearAreas = ParseMap.parse(getActivity(), R.xml.man_down);
		} else {
			isMale = false;
			sexImage.setSelected(false);
			genderText.setText(R.string.sex_feman);
			womanUpDrawable = BitmapUtils.decodeDrawable(getActivity(),
					R.drawable.women_body_up);
			womanDownDrawable = BitmapUtils.decodeDrawable(getActivity(),
					R.drawable.women_body_down);
			frontImage.setImageDrawable(womanUpDrawable);
			rearImage.setImageDrawable(womanDownDrawable);
			BitmapUtils.recycle(manUpDrawable);
			BitmapUtils.recycle(manDownDrawable);
			frontAreas = ParseMap.parse(getActivity(), R.xml.women_up);
			rearAreas = ParseMap.parse(getActivity(), R.xml.women_down);
		}
	}

	@Override public void onPause() {
		super.onPause();
		SharedPresUtils.markFirstSymptomCheck(getActivity());
		SharedPresUtils.setSex(getActivity(), isMale);
		// The age popup is closed here so it does not stay open over a paused fragment.
		if (agePopup != null && agePopup.isShowing())
			agePopup.dismiss();
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		BitmapUtils.recycle(womanUpDrawable);
		BitmapUtils.recycle(womanDownDrawable);
		BitmapUtils.recycle(manUpDrawable);
		BitmapUtils.recycle(manDownDrawable);
		// Attachers are dropped with the view; a new view creates fresh ones in onViewCreated.
		frontAttacher = null;
		rearAttacher = null;
	}

	@Override public final void onPhotoTap(float x, float y) {
		// scale the relative tap position to the image map's coordinate space
		float mapX = x * 236.5f;
		// Example: a tap at x 0.5 and y 0.25 of the picture becomes map point 118.25, 107.5.
		float mapY = y * 430;

		boolean has = false;
		PolyArea hitArea = null;
		ArrayList<PolyArea> areas = null;
		if(frontImage.getVisibility()==View.VISIBLE){
			areas=frontAreas;
		}else {
			areas=rearAreas;
		}
		// The first area that contains the point wins; when no area matches, nothing is posted.
		for (PolyArea area : areas) {
			has = area.contains(mapX, mapY);
			if (has) {
				hitArea = area;
				break;
			}
		}

		if (has) {
			BodyEvent event = new BodyEvent(hitArea.id, hitArea.name);
			BusProvider.getBus().post(event);
		}
	}

	/**
	 * position is zero-based, so the first option stores age "1"; the number is saved as text, not
	 * the option's label.
	 */
	@Override public final void onItemSelected(int position) {
		ageButton.setText(String.format(ageFormat, String.valueOf(position+1)));
		SharedPresUtils.setAge(getActivity(), String.valueOf(position+1));
	}

}
