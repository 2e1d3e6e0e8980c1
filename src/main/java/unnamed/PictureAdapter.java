/*
 * RecyclerView adapter that shows SimilarPhoto thumbnails, each with a check icon that reflects
 * the photo's checked flag. Tapping a thumbnail opens PictureDetailActivity with the tapped
 * position and the paths of every photo. Tapping the check icon flips the photo's flag and reports
 * the resulting size change to the optional OnItemClickListener. Selection state is kept on the
 * SimilarPhoto objects in the caller's list, not in the adapter, so the caller sees changes
 * directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorbevel.gui.similar.detail.PictureDetailActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

    private List<SimilarPhoto> pictures;
    private Context context;
    private OnItemClickListener itemClickListener;
    private boolean editMode = false;

    public PictureAdapter(Context context, List<SimilarPhoto> pictures) {
        this.pictures = pictures;
        this.context = context;
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.G2, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PictureViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final SimilarPhoto picture = pictures.get(position);
        // dontAnimate turns off Glide's transition animation for the thumbnail.
        Glide.with(context).load(pictures.get(position).getPath())
                .dontAnimate().into(holder.thumbnail);
        // The icon is set on every bind because holders are recycled and may still show another
        // photo's state.
        if (picture.isChecked()) {
            holder.checkIcon.setImageResource(R.drawable.u7);
        } else {
            holder.checkIcon.setImageResource(R.drawable.s7);
        }

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, PictureDetailActivity.class);
                    // The bind-time position is sent together with the full list of paths in
                    // adapter order, so the index refers into that list.
                    intent.putExtra(StringDecoder2.decode("", ""), position);
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < pictures.size(); i++) {
                        images.add(pictures.get(i).getPath());
                    }
                    intent.putStringArrayListExtra(StringDecoder2.decode("", ""), images);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                }
            }
        });

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's adapter position at click time, unlike the thumbnail
                // listener, which uses the position captured at bind time.
                toggleSelection(holder.checkIcon, holder.getAdapterPosition());
            }
        });

    }

    private void toggleSelection(ImageView checkIcon, int position) {
        SimilarPhoto picture = pictures.get(position);
        // Example: a photo of size 5000 reports +5000 when selected and -5000 when deselected, so
        // a listener can keep a running total.
        long sizeDelta = picture.getSize();
        if (picture.isChecked()) {
            checkIcon.setImageResource(R.drawable.s7);
            picture.setChecked(false);
            sizeDelta = -sizeDelta;
        } else {
            checkIcon.setImageResource(R.drawable.u7);
            picture.setChecked(true);
        }
        // The icon and flag change even when no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(checkIcon, position, sizeDelta);
        }
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long sizeDelta);
    }

    /**
     * Caches the two image views, looked up once per inflated row.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ImageView checkIcon;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.G7);
            checkIcon = itemView.findViewById(R.id.z7);
        }
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // notifyDataSetChanged rebinds every visible row.
        notifyDataSetChanged();
    }
}
