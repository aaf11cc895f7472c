/*
 * RecyclerView adapter for a mutable list of AnnuEntry rows. Users show a phone number, other
 * entries show an arrow, and each row gets a round photo loaded asynchronously or an initials
 * badge. It also implements SectionIndexer: getSections scans the list in its current order to
 * build letter sections for users and one "#" section for everything else. It records each
 * section's first position for getPositionForSection. setItems, append and sort change the list in
 * place, and only append notifies the RecyclerView.
 */
package com.galnovio.app.fragment.annuaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.genericui.view.TextDrawable;
import com.galnovio.genericui.view.utils.ColorGenerator;
import com.galnovio.utils.UIUtils;
import com.galnovio.utils.datatype.AnnuaireEntryTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnnuaireAdapter extends
        RecyclerView.Adapter<AnnuaireAdapter.ViewHolder> implements SectionIndexer {

    private final Context mContext;
    /**
     * The list passed in is edited in place by setItems, append and sort, so the caller's list
     * changes too.
     */
    private final List<AnnuEntry> mAnnuaires;
    private final long sectionId;
    private OnEntryClick mListener;

    public interface OnEntryClick {
        void onEntryClick(AnnuEntry ett);
    }

    public AnnuaireAdapter(Context context, long sectionId, List<AnnuEntry> annuaires, OnEntryClick listener) {
        mContext = context;
        this.sectionId = sectionId;
        mAnnuaires = annuaires;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_annuaire, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AnnuEntry entry = mAnnuaires.get(position);

        holder.tvNom.setText(entry.getName());

        // Only users show a phone number; every other type shows the arrow instead. Both branches
        // set visibility explicitly because holders are recycled between types.
        if (entry.getType() == AnnuaireEntryTypeEnum.USER) {
            holder.tvTel.setText(entry.getNumber());
            holder.tvTel.setVisibility(View.VISIBLE);
            holder.imArrow.setVisibility(View.GONE);
        } else {
            holder.tvTel.setText("");
            holder.tvTel.setVisibility(View.GONE);
            holder.imArrow.setVisibility(View.VISIBLE);
        }

        // The entry is tagged on the view so the asynchronous callback can tell whether the holder
        // was rebound to another entry before the image arrived.
        holder.imPhoto.setTag(R.id.imPhoto, entry);
        if (entry.getImageUrl() != null) {
            // Clearing first stops a recycled row from showing the previous entry's photo while
            // the new one loads.
            holder.imPhoto.setImageDrawable(null);
            ImageProvider.bitmapFromUrl(holder.imPhoto.getContext(), entry.getImageUrl().getUrl(), new ImageProvider.IBitmapProvided() {
                @Override
                public void onImageProvided(int code, Bitmap bitmap, int width, int height) {
                    // code 1 means the image could not be loaded
                    if (code != 1 && holder.imPhoto.getTag(R.id.imPhoto) == entry) {
                        // The bitmap is drawn as a circle and fixed at 60 dp in both directions.
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.imPhoto.getContext().getResources(), bitmap);
                        roundedBitmapDrawable.setCircular(true);
                        int pxSize = UIUtils.dpToPx(60, mContext.getResources());
                        if (holder != null) {
                            if (holder.imPhoto != null) {
                                holder.imPhoto.setMinimumWidth(pxSize);
                                holder.imPhoto.setMinimumHeight(pxSize);
                                holder.imPhoto.setMaxHeight(pxSize);
                                holder.imPhoto.setMaxWidth(pxSize);
                                holder.imPhoto.setImageDrawable(roundedBitmapDrawable);
                            }
                        }
                    }
                }
            });
        } else {
            // Initials are the uppercased first letter of each space-separated word, and empty
            // pieces from repeated spaces are skipped. For example "jean  paul dupont" splits into
            // jean, "", paul, dupont and gives "JPD". A null name throws here.
            String[] splitted = entry.getName().split(" ");
            String icon = "";
            for (int i = 0; i < splitted.length; i++) {
                if (!splitted[i].isEmpty()) {
                    icon += splitted[i].toUpperCase().charAt(0);
                }
            }

            // A 50 dp round badge whose color ColorGenerator derives from the initials text.
            int pxSize = UIUtils.dpToPx(50, mContext.getResources());
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig().height(pxSize).width(pxSize).endConfig()
                    .buildRound(icon, ColorGenerator.DEFAULT.getRandomColor(icon));
            holder.imPhoto.setImageDrawable(drawable);
            holder.imPhoto.setMinimumWidth(pxSize);
            holder.imPhoto.setMinimumHeight(pxSize);
            holder.imPhoto.setMaxHeight(pxSize);
            holder.imPhoto.setMaxWidth(pxSize);
        }
        // The listener is captured when the row is bound, so clicks report the entry bound at that
        // moment.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onEntryClick(entry);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mAnnuaires.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView imPhoto;
        ImageView imArrow;
        TextView tvNom;
        TextView tvTel;

        ViewHolder(View view) {
            super(view);
            item = view;
            imPhoto = (ImageView) view.findViewById(R.id.imPhoto);
            imArrow = (ImageView) view.findViewById(R.id.imArrow);
            tvNom = (TextView) view.findViewById(R.id.tvNom);
            tvTel = (TextView) view.findViewById(R.id.tvTel);
        }
    }

    // Abstract Method
    @Override
    public Object[] getSections() {
        // Walks the list in order and adds a section the first time it appears, storing that
        // index. Users fall under the uppercased first character of the name, or " " when the name
        // is empty; all other types share "#". For [group, alice, Bob, anne] the sections are #, A
        // and B at positions 0, 1 and 2. Call sort first, or sections follow whatever order the
        // list has.
        List<String> sections = new ArrayList<String>(27);
        mSectionPositions = new ArrayList<Integer>(27);

        for (int i = 0, size = mAnnuaires.size(); i < size; i++) {
            if (mAnnuaires.get(i).getType() == AnnuaireEntryTypeEnum.USER) {
                String name = mAnnuaires.get(i).getName();
                if (name == null || name.length() <= 0) {
                    name = " ";
                }
                String section = String.valueOf(name.charAt(0)).toUpperCase();
                if (!sections.contains(section)) {
                    sections.add(section);
                    mSectionPositions.add(i);
                }
            } else {
                String section = "#";
                if (!sections.contains(section)) {
                    sections.add(section);
                    mSectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    // Abstract Method
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Relies on getSections having filled mSectionPositions. An index beyond the section count
        // throws IndexOutOfBoundsException.
        return mSectionPositions.get(sectionIndex);
    }

    // Abstract Method
    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to the first section.
        return 0;
    }

    private ArrayList<Integer> mSectionPositions;

    /**
     * Does not notify the RecyclerView; the caller must call notifyDataSetChanged after this.
     */
    public void setItems(List<AnnuEntry> entries) {
        mAnnuaires.clear();
        mAnnuaires.addAll(entries);
    }

    /**
     * Adds to the end without re-sorting, then notifies.
     */
    public void append(List<AnnuEntry> entries) {
        mAnnuaires.addAll(entries);
        this.notifyDataSetChanged();
    }

    /**
     * Sorts in place without notifying, and the section positions are only rebuilt on the next
     * getSections call.
     */
    public void sort() {
        Collections.sort(mAnnuaires, sortByAnnuaireName());
    }

    /**
     * Entries of the same type are ordered by lowercased name, and users come after any other
     * type. For example a group sorts before "alice", and "Bob" sorts after "alice". A null name
     * throws during comparison.
     */
    public static Comparator<AnnuEntry> sortByAnnuaireName() {
        return new Comparator<AnnuEntry>() {
            public int compare(AnnuEntry a1, AnnuEntry a2) {
                if (a1.getType() == a2.getType()) {
                    return a1.getName().toLowerCase().compareTo(a2.getName().toLowerCase());
                } else if(a1.getType() == AnnuaireEntryTypeEnum.USER)
                    return 1;
                else
                    return -1;
            }

        };
    }
}
