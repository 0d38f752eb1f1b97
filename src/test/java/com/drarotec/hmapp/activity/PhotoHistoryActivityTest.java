package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.TreatPhotoActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** A customer's history photo project opens its albums, and a tapped album shows its own photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoHistoryActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void photo(String relationId, String album, String name, String url) {
        server.server.store.insert("treatPhotos", JsonParser.parseString("{userId:'M1',relationId:'" + relationId + "',mainIndex:'" + album
                + "',mainIndexName:'" + name + "',img_file_Type:'1',img_url:'" + url + "'}").getAsJsonObject());
    }

    @Test
    public void theAlbumsOfAHistoryProjectAreShown() throws Exception {
        JsonObject menu = server.server.store.insert("treatPhotoMenus", JsonParser.parseString(
                "{Id:'R1',r_ctmId:'M1',r_name:'历史照片',r_category:'1',r_imageCount:3,r_prjInfoCount:0}").getAsJsonObject());
        String project = menu.get("Id").getAsString();
        photo(project, "1", "术前", "/p/a.jpg");
        photo(project, "1", "术前", "/p/b.jpg");
        photo(project, "2", "术后", "/p/c.jpg");
        photo("other", "1", "术前", "/p/d.jpg");
        server.signIn();
        TreatPhotoActivity photos = Robolectric.buildActivity(TreatPhotoActivity.class, new Intent().putExtra("userId", "M1")).setup().get();
        waitFor(() -> photos.photoFragment.adapter != null && photos.photoFragment.adapter.getData().size() == 1);
        photos.photoFragment.adapter.getOnItemClickListener().onItemClick(photos.photoFragment.adapter, null, 0);
        Intent next = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(PhotoHistoryActivity.class.getName(), next.getComponent().getClassName());

        PhotoHistoryActivity history = Robolectric.buildActivity(PhotoHistoryActivity.class, next).setup().get();
        TextView count = history.findViewById(R.id.tv_number);
        waitFor(() -> "2张".contentEquals(count.getText()));
        assertEquals("2张", count.getText().toString());
        assertEquals(2, history.titleAdapter.getData().size());
        assertEquals("/p/a.jpg", history.photoAdapter.getData().get(0).getImg_url());

        history.titleAdapter.getOnItemClickListener().onItemClick(history.titleAdapter, null, 1);
        waitFor(() -> "1张".contentEquals(count.getText()));
        assertEquals("/p/c.jpg", history.photoAdapter.getData().get(0).getImg_url());
    }
}
