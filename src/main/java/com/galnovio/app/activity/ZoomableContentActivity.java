/*
 * Shows one image full screen, either for a simple content item keyed by a string id or for a
 * common content item keyed by a long id. Each static factory puts exactly one of the two extras.
 * onCreate picks the mode from which extra is present and stores the id and the isSimple flag.
 * refreshData then looks the item up in DataProvider and hands its URL and filename to
 * ImageProvider. The image view is made visible only when a picture URL was found; otherwise only
 * an error is logged.
 */
package com.galnovio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galnovio.app.R;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.MediaTypeEnum;

/**
 * Class pour afficher une image à taille réel
 */
public class ZoomableContentActivity extends GamoBaseActivity {

    private static final String LOG_TAG = GalleryFullScreenActivity.class.getSimpleName();
    /**
     * Extra keys for the two modes. The presence of ID_COMMON_CONTENT alone decides which mode
     * onCreate uses.
     */
    private static final String ID_SIMPLE_CONTENT = "ID_SIMPLE_CONTENT";
    private static final String ID_COMMON_CONTENT = "ID_COMMON_CONTENT";

    private ImageView im_zoomable;
    /**
     * itemCommonId is used only when isSimple is false, and itemSimpleId only when it is true.
     */
    private long itemCommonId;
    private String itemSimpleId;
    private boolean isSimple;

    /**
     * Intent for simple content, looked up later by its string id.
     */
    public static Intent getIntentSimple(Context context, String id){
        Intent i = new Intent(context, ZoomableContentActivity.class);
        i.putExtra(ID_SIMPLE_CONTENT, id);
        return i;
    }

    public static Intent getIntentCommon(Context context, long id){
        Intent i = new Intent(context, ZoomableContentActivity.class);
        i.putExtra(ID_COMMON_CONTENT, id);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_zoomable);

        im_zoomable = (ImageView)findViewById(R.id.im_zoomable);

        // The common extra is checked first. An intent carrying neither extra falls into the
        // simple branch with a null id, and the lookup then runs with that null.
        if(getIntent().hasExtra(ID_COMMON_CONTENT)){
            // -1 comes back only if the extra is present but does not hold a long value.
            itemCommonId = getIntent().getLongExtra(ID_COMMON_CONTENT,-1);
            isSimple = false;
        }
        else {
            itemSimpleId = getIntent().getStringExtra(ID_SIMPLE_CONTENT);
            isSimple = true;
        }

        refreshData();
    }

    /**
     * Resolves the picture URL and filename from the cached content, then displays them. Both stay
     * null when the item is missing or has no image.
     */
    private void refreshData(){
        String picture = null;
        String filename = null;

        if(isSimple){
            SimpleSwContent content = DataProvider.getInstance().getSimpleContent(itemSimpleId);
            if(content != null){
                picture = content.getUrl();
                filename = content.getFilename();
            }
            else
            {
                Log.e(LOG_TAG, "Contenu indisponible "+itemSimpleId);
            }
        }
        else{
            CommonSwContent content = DataProvider.getInstance().getCommonContent(itemCommonId);
            if(content != null){
                // For common content the header wins: its URL is used when the header type is
                // IMAGE, and the body content is checked only otherwise. For example, a VIDEO
                // header with an IMAGE body gives the body's URL and filename.
                if(content.getHeader() != null && content.getHeader().getType().equals(MediaTypeEnum.IMAGE)){
                    picture = content.getHeader().getUrl();
                    filename = content.getHeader().getFilename();
                }
                else if(content.getContent() != null && content.getContent().getType().equals(MediaTypeEnum.IMAGE)){
                    picture = content.getContent().getUrl();
                    filename = content.getContent().getFilename();
                }
            }
            else
            {
                Log.e(LOG_TAG, "Contenu indisponible "+itemCommonId);
            }
        }


        // The filename is passed along with the URL to ImageProvider.setImageQ. The view is made
        // visible only here, after an image has been assigned.
        if(picture != null){
            ImageProvider.setImageQ(im_zoomable, picture, filename);
            im_zoomable.setVisibility(View.VISIBLE);
        }
        else{
            Log.e(LOG_TAG, "Pas d'url pour ce contenu");
        }
    }
}
