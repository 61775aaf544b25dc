/*
 * Renders doctor list items into the list_item_doctor row: a networked photo followed by name,
 * position and skill text. The base FactoryAdapter gets the row layout from getItemLayoutId and
 * builds one ViewHolder per inflated row through createViewHolder. Each item is then handed to
 * that holder's bindItem, which fills the four views.
 */
package com.lanrelor.rubik.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.utils.Utils;

public class ListItemDoctorAdapter extends FactoryAdapter<ListItemDoctor> {

    public ListItemDoctorAdapter(Context context, List<ListItemDoctor> data) {
        super(context, data);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_doctor;
    }

    @Override
    protected final FactoryAdapter.ViewHolderFactory<ListItemDoctor> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The four views are looked up once in the constructor, so bindItem only has to set their
     * content.
     */
    class ViewHolder extends FactoryAdapter.ViewHolderFactoryAdapter {
        NetworkedCacheableImageView photo;
        TextView name;
        TextView position;
        TextView goodAt;

        public ViewHolder(View view) {
            photo = ButterKnife.findById(view, R.id.doctor_photo);
            name = ButterKnife.findById(view, R.id.doctor_name);
            position = ButterKnife.findById(view, R.id.doctor_position);
            goodAt = ButterKnife.findById(view, R.id.doctor_good_at);
        }

        @Override
        public final void bindItem(Object o) {
            // bindItem takes a plain Object, so this cast holds only while the adapter's data
            // contains nothing but ListItemDoctor items.
            ListItemDoctor data = (ListItemDoctor) o;
            PicassoBitmapOptions options = new PicassoBitmapOptions(photo);
            // placeholder image resolved from the theme attribute
            options.placeholderResId = Utils.resolveAttribute(photo.getContext(), R.attr.bg_default_doctor);
            // The image comes from the photo field, not smallPhoto, and the options carry the
            // themed placeholder resolved just above.
            photo.loadImage(data.photo, options, null);
            name.setText(data.name);
            position.setText(data.position);
            // The goodAt view shows skill, which the model fills from the especial_skill key.
            goodAt.setText(data.skill);
        }
    }
}
