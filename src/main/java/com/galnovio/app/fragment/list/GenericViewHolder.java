/*
 * Binds one content item to a list row: an optional header image, title, subtitle, description and
 * a click handler. A click runs the item's first action through GenericActionManager when its
 * content type is ACTION. Otherwise the click opens GenericDetailActivity for the section and item
 * id. bindData does nothing for an item whose isValid is false.
 */
package com.galnovio.app.fragment.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.activity.GenericDetailActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.MediaTypeEnum;

import io.realm.RealmList;

/**
 * ViewHolder d'un élément générique de liste
 */
public class GenericViewHolder extends ISearchableAdapter.CommonGalnovioViewHolder {
    private static final String LOG_TAG = GenericViewHolder.class.getSimpleName();
    /**
     * Passed from the adapter so that the detail screen knows which section the item belongs to.
     */
    private final long mSectionId;
    private TextView title;
    private TextView genericSubtitle;
    private TextView desc;
    private View genericImgLayout;
    private ImageView genericImg;
    private View spinner;
    /**
     * Kept for the click listener and for getting a Context from the row.
     */
    View itemView;

    public GenericViewHolder(View itemView, long sectionId) {
        super(itemView);
        mSectionId = sectionId;
        genericImg = itemView.findViewById(R.id.generic_img);
        genericImgLayout = itemView.findViewById(R.id.generic_img_layout);
        title = itemView.findViewById(R.id.generic_title);
        genericSubtitle = itemView.findViewById(R.id.generic_subtitle);
        desc = itemView.findViewById(R.id.generic_desc);
        spinner = itemView.findViewById(R.id.spinner);

        this.itemView = itemView;
    }

    @Override
    public void bindData(final CommonSwContent genericItem) {

        if (genericItem.isValid()) {
            if (genericItem.getHeader()!=null && genericItem.getHeader().getType()== MediaTypeEnum.IMAGE && genericItem.getHeader().getUrl()!=null) {
                // The image layout is made visible here and hidden otherwise, so a recycled row
                // does not keep the image of its previous item.
                ImageProvider.setImage(genericImg, genericItem.getHeader().getUrl(), spinner);
                genericImgLayout.setVisibility(View.VISIBLE);
            } else {
                genericImgLayout.setVisibility(View.GONE);
            }

            // Copied into a final local at bind time, so the listener opens the item bound here.
            final long id = genericItem.getId();
            // Each text goes through DataHelper.getTitle before display.
            title.setText(DataHelper.getTitle(genericItem.getTitle()));
            genericSubtitle.setText(DataHelper.getTitle(genericItem.getSubtitle()));
            desc.setText(DataHelper.getTitle(genericItem.getContentDescription()));

            // Replaced at each bind, so a recycled row never triggers the click of its previous
            // item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validity is checked again at click time, because the item can change between
                    // binding and the click. Only ACTION content runs an action; any other or
                    // missing content opens the detail screen.
                    if (genericItem != null && genericItem.isValid() && genericItem.getContent()!=null && genericItem.getContent().getType()== MediaTypeEnum.ACTION) {
                        RealmList<ActionGamo> actions = genericItem.getActions();
                        // Only the first action is run, with the application id from DataProvider.
                        if (actions!=null && actions.size()>0) {
                            long idApp =DataProvider.getInstance().getAppId();
                            GenericActionManager.getInstance().startAction(itemView.getContext(), idApp, actions.first().getAction());
                        } else {
                            // With no action, the click only logs and opens nothing.
                            Log.e(LOG_TAG, "Aucune action générique de défini");
                        }
                    } else {
                        itemView.getContext().startActivity(GenericDetailActivity.getIntent(itemView.getContext(), mSectionId, id));
                    }

                }
            });
        }
    }
}
